/*
 * Cancels chat from anyone lacking chatmanager.bypass while the shared MuteChatUtil flag is false,
 * and tells each blocked sender the ChatMutedNoBypass text.
 */
package me.renvitor.chatmanager.events;

import me.renvitor.chatmanager.Main;
import me.renvitor.chatmanager.utils.MuteChatUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteChatListener implements Listener {

    private Main plugin;

    public MuteChatListener (Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        String ChatMutedNoBypass = plugin.getConfig().getString("ChatMutedNoBypass").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName());

        // GetStatus returning true means chat is open; because the static flag starts false, chat
        // stays muted until setStatus(true) is called.
        if (MuteChatUtil.GetStatus() || e.getPlayer().hasPermission("chatmanager.bypass")) {
            return;
        }

        e.getPlayer().sendMessage(ChatMutedNoBypass);
        e.setCancelled(true);

    }
}
