/*
 * Handles the mutechat command by flipping the shared on/off status held in MuteChatUtil and
 * announcing the change to all players with a config message. Senders without chatmanager.mutechat
 * get NoPerms. The status is read with GetStatus and written with setStatus.
 */
package me.renvitor.chatmanager.commands;

import me.renvitor.chatmanager.Main;
import me.renvitor.chatmanager.utils.MuteChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MuteChatCommand implements CommandExecutor {
	
	private Main plugin;
	
	public MuteChatCommand(Main pl) {
		this.plugin = pl;
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String ChatUnmuted = plugin.getConfig().getString("ChatUnmuted").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String ChatMuted = plugin.getConfig().getString("ChatMuted").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		
		if(cmd.getName().equalsIgnoreCase("mutechat")) {
			if(!sender.hasPermission("chatmanager.mutechat")) {
				sender.sendMessage(NoPerms);
			}
			if(sender.hasPermission("chatmanager.mutechat")) {
				// When the status reads false it becomes true and ChatUnmuted is broadcast, and
				// when it reads true it becomes false and ChatMuted is broadcast. Each branch
				// returns, so only one flip happens per call.
				if(!MuteChatUtil.GetStatus()) {
					MuteChatUtil.setStatus(true);
					Bukkit.broadcastMessage(ChatUnmuted);
					return true;
				}
				if(MuteChatUtil.GetStatus()) {
					MuteChatUtil.setStatus(false);
					Bukkit.broadcastMessage(ChatMuted);
					return true;
				}
			}
		}
		return true;
	}
}
