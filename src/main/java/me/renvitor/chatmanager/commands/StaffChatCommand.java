/*
 * Handles the staff chat command. A player holding chatmanager.staffchat joins the arguments into
 * one message and sends it to every online player who holds the same permission. Non-player
 * senders are ignored, and players without the permission get NoPerms.
 */
package me.renvitor.chatmanager.commands;

import me.renvitor.chatmanager.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatCommand implements CommandExecutor {

	private Main plugin;
	
	public StaffChatCommand(Main pl) {
		this.plugin = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%", sender.getName());

        if (!(sender instanceof Player)) {
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("chatmanager.staffchat")) {
            sender.sendMessage(NoPerms);
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(ChatColor.RED + "/sc <message>");

        } else if (args.length >= 1) {

            StringBuilder staffmessage = new StringBuilder();

            // Each argument is followed by a space, so /sc hi all yields "hi all " with a trailing
            // space.
            for (int i = 0; i < args.length; ++i) {
                staffmessage.append(args[i] + " ");
            }

            for (Player pls : Bukkit.getOnlinePlayers()) {
                if(pls.hasPermission("chatmanager.staffchat")) {
                    // The format is rebuilt for every recipient, with %player% set to the sender's
                    // name and %message% to the message text.
                    String StaffchatFormat = plugin.getConfig().getString("StaffchatFormat").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replace("%message%", staffmessage.toString());
                    pls.sendMessage(StaffchatFormat);
                }
            }

        }
		return true;
	}
	
}
