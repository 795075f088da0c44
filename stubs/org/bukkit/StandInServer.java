/*
 * Stand-in for a Bukkit server, for trying the plug-in without one. It enables the plug-in that
 * plugin.yml names, with plugins/<name>/ as its data folder, then reads console lines until the
 * end of input:
 *   join NAME [PERMISSION ...]   NAME comes online holding exactly those permissions
 *   quit NAME                    NAME goes offline
 *   chat NAME TEXT               NAME chats TEXT, or types it as a command when it starts with /
 * Each message that a player receives is printed as "[NAME] text".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    /** Starts with nobody online and no listeners, and runs until the console ends. */
    @SuppressWarnings("unchecked")
    public static void run(BufferedReader console, PrintStream out) throws Exception {
        Bukkit.online.clear();
        Bukkit.pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File("plugins", (String) description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
        out.println("Enabled " + description.get("name") + " " + description.get("version"));

        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            Player player = words.length > 1 ? Bukkit.online.get(words[1]) : null;
            if (words[0].equals("join") && words.length > 1) {
                player = new Player(words[1], words.length > 2 ? Set.copyOf(Arrays.asList(words[2].split(" "))) : Set.of(), out);
                Bukkit.online.put(words[1], player);
                PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
                Bukkit.pluginManager.callEvent(event);
                if (event.getJoinMessage() != null) {
                    Bukkit.broadcastMessage(event.getJoinMessage());
                }
            } else if (words[0].equals("quit") && player != null) {
                PlayerQuitEvent event = new PlayerQuitEvent(player, words[1] + " left the game");
                Bukkit.pluginManager.callEvent(event);
                if (event.getQuitMessage() != null) {
                    Bukkit.broadcastMessage(event.getQuitMessage());
                }
                Bukkit.online.remove(words[1]);
            } else if (words[0].equals("chat") && player != null && words.length > 2) {
                if (words[2].startsWith("/")) {
                    String[] parts = words[2].substring(1).split(" ");
                    PluginCommand command = plugin.getCommand(parts[0]);
                    if (command == null) {
                        player.sendMessage("Unknown command: /" + parts[0]);
                    } else {
                        command.execute(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                    }
                } else {
                    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[2]);
                    Bukkit.pluginManager.callEvent(event);
                    if (!event.isCancelled()) {
                        Bukkit.broadcastMessage(String.format(event.getFormat(), words[1], words[2]));
                    }
                }
            } else if (!line.isBlank()) {
                out.println("Type join NAME [PERMISSION ...], quit NAME or chat NAME TEXT, with NAME online for quit and chat");
            }
        }
    }
}
