/*
 * Cancels chat messages that contain a configured blocked word or more capital letters than
 * MaxCaps. For either rule the sender gets a configured notice. Online players holding that rule's
 * permission also get an alert, unless their name is in the matching FilterUtils list. Config
 * values are read again on every event.
 */
package me.renvitor.chatmanager.events;

import java.util.List;

import me.renvitor.chatmanager.Main;
import me.renvitor.chatmanager.utils.FilterUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatFilter implements Listener {

    private Main plugin;
    public ChatFilter(Main pl) {
        plugin = pl;

    }

    @EventHandler
    public void onChatSwear(AsyncPlayerChatEvent e) {
        // '&' becomes '§' so config colour codes render, and %player% becomes the sender's name.
        String BlockedWord = plugin.getConfig().getString("BlockedWord").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName());
        Player p = e.getPlayer();
        String message = e.getMessage().toLowerCase();
        List<String> BlockedWords = plugin.getConfig().getStringList("Blocked Words");

        // Only the word check has a bypass permission; onChatCaps checks every sender.
        if (p.hasPermission("chatmanager.wordbypass")) {
            return;
        }

        for (String word : BlockedWords) {
            // This is a lowercase substring test, so a blocked "ass" also matches "class" or
            // "ASSIGN".
            if (message.contains(word.toLowerCase())) {
                p.sendMessage(BlockedWord);
                for (Player staff : Bukkit.getOnlinePlayers()) {
                    if (staff.hasPermission("chatmanager.filter"))
                        if (!FilterUtils.SwearFilter.contains(staff.getName())) {
                            // %word% is filled with the sender's whole message, not the blocked
                            // word that matched.
                            String Filter = plugin.getConfig().getString("Filter").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replace("%word%", e.getMessage());
                            staff.sendMessage(Filter);
                        }

                    e.setCancelled(true);
                }
                // Stopping at the first matching word means each message produces one notice and
                // one round of alerts.
                break;
            }
        }


    }
    @EventHandler
    public void onChatCaps(AsyncPlayerChatEvent e) {
        int MaxCaps = plugin.getConfig().getInt("MaxCaps");
        String CapsExceeded = plugin.getConfig().getString("CapsExceeded").replaceAll("&", "§");
        Player p = e.getPlayer();
        int count = 0;
        // Counts every character that Character.isUpperCase accepts; with MaxCaps 5, "HELLO World"
        // has 6 capitals and is cancelled, while "HELLO world" has 5 and passes.
        for (char c : e.getMessage().toCharArray()) {
            if (Character.isUpperCase(c)) {
                count++;
            }

        }
        if (count > MaxCaps) {
            String CapsCount = String.valueOf(count);
                e.setCancelled(true);
                p.sendMessage(CapsExceeded);
                for (Player staff : Bukkit.getOnlinePlayers())
                    if (staff.hasPermission("chatmanager.capsfilter"))
                        if (!FilterUtils.CapsFilter.contains(staff.getName())) {
                            String CapsFilter = plugin.getConfig().getString("CapsFilter").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replace("%word%", e.getMessage());
                            CapsFilter = CapsFilter.replace("%message%", e.getMessage());
                            CapsFilter = CapsFilter.replace("%count%", CapsCount);
                            staff.sendMessage(CapsFilter);
                }
        }



    }
}
