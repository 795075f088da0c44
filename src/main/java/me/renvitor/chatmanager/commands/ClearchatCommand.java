/*
 * Handles the clearchat command: a sender holding chatmanager.clear blanks out every player's chat
 * and announces ChatCleared, and anyone else receives NoPerms. Both texts come from the plugin
 * config, with & turned into the § colour prefix and %player% set to the sender's name.
 */
package me.renvitor.chatmanager.commands;

import me.renvitor.chatmanager.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClearchatCommand implements CommandExecutor {
	
	private Main plugin;
	public ClearchatCommand(Main pl) {
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("clearchat")) {
			String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
			String ChatCleared = plugin.getConfig().getString("ChatCleared").replaceAll("&", "§").replaceAll("%player%", sender.getName());
			
			if(!sender.hasPermission("chatmanager.clear")) {
				sender.sendMessage(NoPerms);
				return true;
			}
			
			if(sender.hasPermission("chatmanager.clear")) {
				// Two hundred empty broadcasts scroll earlier lines out of each player's visible
				// chat.
				for(int i = 0; i < 200; i++) {
					Bukkit.broadcastMessage("");
				}
				Bukkit.broadcastMessage(ChatCleared);
				return true;
			}
		}
		return true;
	}
}
