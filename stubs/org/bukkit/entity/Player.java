/*
 * Stand-in for the Bukkit server API: a player on the stand-in server, holding exactly the
 * permissions it joined with. Each message it receives is printed on its own line as "[NAME] text".
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream screen;

    public Player(String name, Set<String> permissions, PrintStream screen) {
        this.name = name;
        this.permissions = permissions;
        this.screen = screen;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        screen.println("[" + name + "] " + message);
    }
}
