/*
 * Replaces the server's join and quit broadcasts with configured templates when CustomJoinMessage
 * or CustomLeaveMessage is true. When a flag is false, the default message is left as it is.
 */
package me.renvitor.chatmanager.events;

import me.renvitor.chatmanager.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinAndLeaveMessages implements Listener {

    private Main plugin;

    public JoinAndLeaveMessages(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // '&' becomes '§' for colour codes and %player% becomes the player's name; the template is
        // built before the flag is checked, so the key is read on every join.
        String Joinmessage = plugin.getConfig().getString("JoinMessage").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName());

        if (plugin.getConfig().getBoolean("CustomJoinMessage")) {
            e.setJoinMessage(Joinmessage);
        }
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        String LeaveMessage = plugin.getConfig().getString("LeaveMessage").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName());

        if (plugin.getConfig().getBoolean("CustomLeaveMessage")) {
            e.setQuitMessage(LeaveMessage);
        }

    }

}
