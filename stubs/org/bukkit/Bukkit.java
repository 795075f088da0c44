/*
 * Stand-in for the Bukkit server API: the static entry point to the server, holding the players
 * online and the plugin manager of the stand-in server (StandInServer).
 */
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static final Map<String, Player> online = new LinkedHashMap<>();
    static PluginManager pluginManager = new PluginManager();

    public static Collection<? extends Player> getOnlinePlayers() {
        return online.values();
    }

    public static int broadcastMessage(String message) {
        for (Player player : online.values()) {
            player.sendMessage(message);
        }
        return online.size();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
