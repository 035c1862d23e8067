// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private File file;
    private FileConfiguration config;

    // Called by the server with plugin.yml.
    public final void init(Server server, Map<String, Object> yml) {
        this.server = server;
        file = new File(server.pluginsFolder, yml.get("name") + "/config.yml");
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
    }
    public void onEnable() {}
    public Server getServer() { return server; }
    public Command getCommand(String name) { return commands.get(name); }
    /**
     * Null before reloadConfig; Bukkit loads it lazily.
     */
    public FileConfiguration getConfig() { return config; }
    public void saveDefaultConfig() {
        file.getParentFile().mkdirs();
        try {
            if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public void reloadConfig() {
        try {
            // The jar's config.yml isn't set as defaults, unlike Bukkit.
            config = new FileConfiguration(new Yaml().load(file.exists() ? Files.readString(file.toPath()) : ""));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
