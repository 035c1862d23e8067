// Bukkit API stand-in.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    public void sendMessage(String message) { messages.add(message); }
    /**
     * Op status for every node; ignores defaults.
     */
    public boolean hasPermission(String permission) { return op; }
}
