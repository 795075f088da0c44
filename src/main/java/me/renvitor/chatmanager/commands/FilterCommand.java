/*
 * Handles the filter command. It shows help lists from the config, lets a sender toggle their own
 * name in the shared FilterUtils.SwearFilter and FilterUtils.CapsFilter sets, and can store a new
 * MaxCaps value. Arguments are matched by a chain of independent if blocks, so a branch that does
 * not return falls into the later tests, and only the argument counts keep those tests from
 * matching twice. Every path returns true, so Bukkit never prints the command's usage text.
 */
package me.renvitor.chatmanager.commands;

import java.util.List;

import me.renvitor.chatmanager.Main;
import me.renvitor.chatmanager.utils.FilterUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FilterCommand implements CommandExecutor {
	
	private Main plugin;
	
	public FilterCommand(Main pl) {
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// All six texts are built before any branch runs, so each of these config keys must have a
		// value for replaceAll to be called on.
		String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String SwearFilterEnabled = plugin.getConfig().getString("SwearFilterEnabled").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String SwearFilterDisabled = plugin.getConfig().getString("SwearFilterDisabled").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String CapsFilterEnabled = plugin.getConfig().getString("CapsFilterEnabled").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String CapsFilterDisabled = plugin.getConfig().getString("CapsFilterDisabled").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		String NotANumber = plugin.getConfig().getString("NotANumber").replaceAll("&", "§").replaceAll("%player%", sender.getName());
		
		if(cmd.getName().equalsIgnoreCase("filter")) {
		
			// No return follows NoPerms here, but with zero arguments nothing below matches, so
			// the call ends at the final return.
			if(!sender.hasPermission("chatmanager.filter")) {
				sender.sendMessage(NoPerms);
			}
			if(sender.hasPermission("chatmanager.filter")) {
				if(args.length == 0) {
					List<String> list1 = plugin.getConfig().getStringList("FilterHelp");
					for (String line1 : list1) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line1));
					}
					return true;
				}
			}
			if(args.length == 1 && args[0].equalsIgnoreCase("swear")) {
				if(!sender.hasPermission("chatmanager.filter")) {
					sender.sendMessage(NoPerms);
					return true;
				}
				if(sender.hasPermission("chatmanager.filter")) {
					List<String> list2 = plugin.getConfig().getStringList("SwearFilterHelp");
					for (String line2 : list2) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line2));
					}
				}
			}
			if(args.length == 1 && args[0].equalsIgnoreCase("Caps")) {
				if(!sender.hasPermission("chatmanager.capsfilter")) {
					sender.sendMessage(NoPerms);
					return true;
				}
				if(sender.hasPermission("chatmanager.capsfilter")) {
					List<String> list3 = plugin.getConfig().getStringList("CapsFilterHelp");
					for (String line3 : list3) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line3));
					}
					return true;
				}
			}
			// Any other single argument from a holder of chatmanager.filter falls back to the general
			// FilterHelp list.
			if(args.length == 1 && sender.hasPermission("chatmanager.filter") && !args[0].equalsIgnoreCase("swear") && !args[0].equalsIgnoreCase("caps")) {
				List<String> list1 = plugin.getConfig().getStringList("FilterHelp");
				for (String line1 : list1) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line1));
				}
			}
			if(args.length == 2 && args[0].equalsIgnoreCase("swear")) {
				if(!sender.hasPermission("chatmanager.swearfilter")) {
					sender.sendMessage(NoPerms);
				}
				if(sender.hasPermission("chatmanager.swearfilter")) {
					if(args[1].equalsIgnoreCase("toggle")) {
						// Sender names are the keys. If the name is present it is removed and
						// SwearFilterEnabled is sent, otherwise it is added and
						// SwearFilterDisabled is sent.
						if(FilterUtils.SwearFilter.contains(sender.getName())) {
							sender.sendMessage(SwearFilterEnabled);
							FilterUtils.SwearFilter.remove(sender.getName());
							return true;
						}
						if(!FilterUtils.SwearFilter.contains(sender.getName())) {
							sender.sendMessage(SwearFilterDisabled);
							FilterUtils.SwearFilter.add(sender.getName());
							return true;
						}
					}
				}
			}
			// This test accepts two or more arguments, unlike the swear branch, so the
			// three-argument setmax form also reaches here.
			if(args.length >= 2 && args[0].equalsIgnoreCase("caps")) {
				if(!sender.hasPermission("chatmanager.capsfilter")) {
					sender.sendMessage(NoPerms);
				}
				if(sender.hasPermission("chatmanager.capsfilter")) {
					if(args[1].equalsIgnoreCase("toggle")) {
						if(FilterUtils.CapsFilter.contains(sender.getName())) {
							sender.sendMessage(CapsFilterEnabled);
							FilterUtils.CapsFilter.remove(sender.getName());
							return true;
						}
						if(!FilterUtils.CapsFilter.contains(sender.getName())) {
							sender.sendMessage(CapsFilterDisabled);
							FilterUtils.CapsFilter.add(sender.getName());
							return true;
						}
					}
				}
				// Reached when args[1] is not toggle or the sender lacks chatmanager.capsfilter.
				if(args[1].equalsIgnoreCase("setmax")) {
					if(!sender.hasPermission("chatmanager.setmaxcaps")) {
						sender.sendMessage(NoPerms);
					}
					// The argument count is checked before the setmaxcaps permission, so a wrong
					// count gets the usage text even from a sender without that permission.
					if(args.length != 3) {
						sender.sendMessage(ChatColor.RED + "Incorrect usage! /filter caps setmax <number>!");
						return true;
					}
					if(sender.hasPermission("chatmanager.setmaxcaps")) {
						try{
							// Parsing here only catches a bad number: /filter caps setmax abc
							// sends NotANumber and stops before the config changes.
							Integer.parseInt(args[2]);
						}
						catch(NumberFormatException e) {
							sender.sendMessage(NotANumber);
							return true;
						}
						
						int NewMaxCaps = Integer.valueOf(args[2]);
						plugin.getConfig().set("MaxCaps", NewMaxCaps);
						// Saving before reloading writes MaxCaps to disk first, so the reload
						// reads the new value back instead of dropping it.
						plugin.saveConfig();
						plugin.reloadConfig();
						
						String MaxCapsSet = plugin.getConfig().getString("MaxCapsSet").replaceAll("&", "§").replaceAll("%player%", sender.getName());
						// %maxcaps% is filled with the raw argument text, for example 12 for
						// /filter caps setmax 12.
						MaxCapsSet = MaxCapsSet.replace("%maxcaps%", args[2]);
						
						sender.sendMessage(MaxCapsSet);
						return true;
					}
				}
			}
		}
		return true;	
	}
}
