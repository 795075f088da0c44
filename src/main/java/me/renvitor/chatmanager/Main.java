/*
 * The plug-in's main class: saves the default config, opens chat, and sets up every command and
 * chat listener.
 */
package me.renvitor.chatmanager;

import me.renvitor.chatmanager.commands.ClearchatCommand;
import me.renvitor.chatmanager.commands.FilterCommand;
import me.renvitor.chatmanager.commands.MuteChatCommand;
import me.renvitor.chatmanager.commands.ReloadCommand;
import me.renvitor.chatmanager.commands.StaffChatCommand;
import me.renvitor.chatmanager.events.ChatFilter;
import me.renvitor.chatmanager.events.ChatFormat;
import me.renvitor.chatmanager.events.JoinAndLeaveMessages;
import me.renvitor.chatmanager.events.MuteChatListener;
import me.renvitor.chatmanager.utils.MuteChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates this class, the main class named in plugin.yml, through its no-argument
 * constructor and then calls onEnable.
 */
public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		// An existing config.yml is left as it is, so a limit changed with /filter caps setmax, or
		// a hand edit, survives a restart.
		saveDefaultConfig();
		// MuteChatUtil reads false, meaning muted, until a status is set.
		MuteChatUtil.setStatus(true);
		
		// getCommand returns null for a name that plugin.yml does not declare, so each of these
		// names must be listed there or setExecutor throws NullPointerException.
		getCommand("clearchat").setExecutor(new ClearchatCommand(this));
		getCommand("filter").setExecutor(new FilterCommand(this));
		getCommand("mutechat").setExecutor(new MuteChatCommand(this));
		getCommand("cmanreload").setExecutor(new ReloadCommand(this));
		getCommand("sc").setExecutor(new StaffChatCommand(this));
		
		Bukkit.getPluginManager().registerEvents(new ChatFilter(this), this);
		Bukkit.getPluginManager().registerEvents(new ChatFormat(this), this);
		Bukkit.getPluginManager().registerEvents(new JoinAndLeaveMessages(this), this);
		Bukkit.getPluginManager().registerEvents(new MuteChatListener(this), this);
	}
}
