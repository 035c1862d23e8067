// Bukkit API stand-in, and the server with its console.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File pluginsFolder;
    public final Map<String, Player> players = new TreeMap<>();
    public final CommandSender console = new CommandSender("CONSOLE", true);
    public final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }
    public PluginManager getPluginManager() { return pluginManager; }
    public void tick() { scheduler.tick(); }

    public void load() throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, yml);
        plugin.onEnable();
    }

    // Runs a line: join, a player's action or /command, or a console command.
    public void run(String line) {
        String[] w = line.trim().split(" +");
        Player p = players.get(w[0]);
        if (w[0].equals("join")) players.put(w[1], new Player(w[1], line.endsWith(" op")));
        else if (p == null) dispatch(console, w);
        else switch (w[1]) {
            case "hold" -> p.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(w[2]), 1));
            case "health" -> p.setHealth(Double.parseDouble(w[2]));
            case "hit" -> pluginManager.callEvent(new EntityDamageByEntityEvent(p));
            // Drops ignore cancellation here; in Bukkit a cancelled break drops nothing.
            case "break" -> {
                Material type = Material.valueOf(w[2]);
                BlockBreakEvent e = new BlockBreakEvent(new Block(type, new Location(world)), p);
                pluginManager.callEvent(e);
                if (e.isDropItems()) world.dropItemNaturally(e.getBlock().getLocation(), new ItemStack(type, 1));
            }
            case "slot" -> {
                // The slot changes even if a handler cancels this, unlike Bukkit.
                pluginManager.callEvent(new PlayerItemHeldEvent(p));
                p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
            }
            default -> dispatch(p, Arrays.copyOfRange(w, 1, w.length));
        }
    }

    private void dispatch(CommandSender sender, String[] w) {
        String label = w[0].replace("/", "");
        Command command = plugin.getCommand(label);
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, label, Arrays.copyOfRange(w, 1, w.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                server.run(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println(e);
            }
            server.tick();
            System.out.println(ChatColor.stripColor("CONSOLE " + server.console.messages + "; " + server.players.values() + "; dropped " + server.world.items));
            server.console.messages.clear();
            server.players.values().forEach(p -> p.messages.clear());
        }
    }
}
