/*
 * Builds the chat line everyone sees from the ChatFormat template, putting the sender's name and
 * message in directly.
 */
package me.renvitor.chatmanager.events;

import me.renvitor.chatmanager.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatFormat implements Listener {

    private Main plugin;

    public ChatFormat(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // %player% and %message% are replaced as plain text, so the template needs no %1$s or %2$s
        // arguments.
        String ChatFormat = plugin.getConfig().getString("ChatFormat");
        ChatFormat = ChatFormat.replace("%player%", p.getName());
        // the message becomes part of a format string, so its '%' signs must be escaped
        ChatFormat = ChatFormat.replace("%message%", e.getMessage().replace("%", "%%"));
        // Colours are translated after substitution, so '&' codes the player typed in the message
        // are coloured as well.
        e.setFormat(ChatColor.translateAlternateColorCodes('&',ChatFormat));
    }
}
