/*
 * Drives the plugin end to end through the stub Server: each test feeds script lines (join, hold,
 * health, hit, break, slot or console commands), then checks the collected chat text, dropped
 * items, health or potion effects. A server is built and loaded on a test's first run call, over a
 * fresh temporary plugins folder. Setting the server field to null makes the next call load the
 * plugin again, so changes made by edit to the config.yml in that folder are read.
 */
package ro.dalsalin.arcaneenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArcaneEnchantsPluginTest {
    /**
     * JUnit gives each test a new empty folder, used as the plugins folder, so config edits never
     * leak between tests.
     */
    @TempDir
    Path dir;
    Server server;

    /**
     * Returns Steve, or null if no line made him join; later calls in the same test reuse the
     * server and its accumulated messages.
     */
    Player run(String... lines) throws Exception {
        if (server == null) {
            server = new Server(dir.toFile());
            server.load();
        }
        for (String line : lines) server.run(line);
        return server.players.get("Steve");
    }

    /**
     * Nothing clears messages during a test, so this is everything the sender got so far, joined
     * by '|' with colour codes removed.
     */
    String said(CommandSender sender) {
        return ChatColor.stripColor(String.join("|", sender.messages));
    }

    /**
     * Replaces every occurrence and silently does nothing if the text is absent; throws if the
     * config file was never written.
     */
    void edit(String from, String to) throws Exception {
        Path file = dir.resolve("ArcaneEnchants/config.yml");
        Files.writeString(file, Files.readString(file).replace(from, to));
    }

    @Test
    void enable() throws Exception {
        run();
        edit("[Arcane]", "[Rune]");
        // Forces a fresh Server and plugin load on the next run, so the edited prefix is read at
        // enable time.
        server = null;
        run("arcane");
        assertEquals("[Rune] Enchants: LIFESTEAL, AUTOSMELT, HASTE", said(server.console));
    }

    @Test
    void list() throws Exception {
        run("arcane", "arcane list");
        // Both commands print the same line; the leading '|' makes "|X".repeat(2), i.e. "|X|X",
        // comparable to "|" + "X|X".
        assertEquals("|[Arcane] Enchants: LIFESTEAL, AUTOSMELT, HASTE".repeat(2), "|" + said(server.console));
    }

    @Test
    void give() throws Exception {
        // Neither player joins with " op", so Alex lacks permission while the console has it; the
        // first give fails because Steve holds nothing yet.
        Player steve = run("join Steve", "join Alex", "arcane give Steve haste 1", "Steve hold STONE", "arcane give Steve",
                "arcane give Bob haste 1", "arcane give Steve fly 1", "arcane give Steve haste 0", "arcane give Steve haste x",
                "Alex /arcane give Steve haste 1", "arcane give Steve lifesteal 3");
        assertEquals("Target must hold an item.|[Arcane] Usage: /arcane give <player> <enchant> <level>|Player not found."
                + "|Unknown enchant or level.".repeat(3) + "|Applied LIFESTEAL 3.", said(server.console));
        assertEquals("No permission.", said(server.players.get("Alex")));
        assertEquals("Steve [] health 20.0, STONE x1 [\u00A7dArcane LIFESTEAL 3], []", "" + steve);
    }

    @Test
    void reload() throws Exception {
        run("join Alex", "join Steve", "Steve hold STONE");
        edit("Applied", "Granted");
        // The first console give still uses the old wording because the edit only takes effect
        // after the console's reload; Alex's reload is refused.
        run("Alex /arcane reload", "arcane give Steve haste 1", "arcane reload", "arcane give Steve haste 1");
        assertEquals("No permission.", said(server.players.get("Alex")));
        assertEquals("Applied HASTE 1.|[Arcane] Config reloaded.|Granted HASTE 1.", said(server.console));
    }

    @Test
    void lifesteal() throws Exception {
        // A hit takes health from 10 to 13, and from 19 it ends at 20, not 22, so the gain is
        // expected to stop at maximum health 20.
        Player steve = run("join Steve", "Steve hold STONE", "arcane give Steve lifesteal 1", "arcane give Steve lifesteal 10", "Steve health 10", "Steve hit");
        assertEquals(13.0, steve.getHealth());
        run("Steve health 19", "Steve hit");
        assertEquals(20.0, steve.getHealth());
        var blocked = new EntityDamageByEntityEvent(steve);
        blocked.setCancelled(true);
        run("Steve health 10");
        server.getPluginManager().callEvent(blocked);
        // Neither the cancelled event above nor a hit after this boolean is switched off may heal,
        // so health must stay at 10.
        edit("true\n  heal", "false\n  heal");
        run("arcane reload", "Steve hit");
        assertEquals(10.0, steve.getHealth());
    }

    @Test
    void autosmelt() throws Exception {
        run("join Steve", "Steve hold STONE", "arcane give Steve autosmelt 1", "Steve break IRON_ORE", "Steve break STONE");
        assertEquals("[IRON_INGOT x1, STONE x1]", "" + server.world.items);
    }

    @Test
    void haste() throws Exception {
        // The stub fires the slot event before moving the held slot, and the expected effect
        // appears only after the next tick, matching the slot reached by the last switch.
        Player steve = run("join Steve", "Steve hold STONE", "Steve slot 1", "Steve hold STONE", "arcane give Steve haste 1", "Steve slot 0");
        server.tick();
        run("Steve slot 1");
        assertEquals("[]", "" + steve.effects);
        server.tick();
        assertEquals("[HASTE 100 ticks amplifier 0]", "" + steve.effects);
    }
}
