/*
 * Handles the cmanreload command: a sender with chatmanager.reload makes the plugin re-read its
 * config and write it back, then receives ReloadComplete, while others get NoPerms.
 */
package me.renvitor.chatmanager.commands;

import me.renvitor.chatmanager.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {
	
	private Main plugin;
	
	public ReloadCommand(Main pl) {
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String ReloadComplete = plugin.getConfig().getString("ReloadComplete").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		if(cmd.getName().equalsIgnoreCase("cmanreload")) {
			
			if(!sender.hasPermission("chatmanager.reload")) {
				sender.sendMessage(NoPerms);
				return true;
			}
			if(sender.hasPermission("chatmanager.reload")) {
				// Reloading first replaces the in-memory config with the file's contents, so the
				// save that follows writes back what was just read.
				plugin.reloadConfig();
				plugin.saveConfig();
				
				sender.sendMessage(ReloadComplete);
			}
		}
		return true;
	}
}
