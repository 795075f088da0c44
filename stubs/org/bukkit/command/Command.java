/*
 * Stand-in for the Bukkit server API: a command, known by the name it is declared under.
 */
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
