/*
 * Adds three lore-based enchants, LIFESTEAL, AUTOSMELT and HASTE, and applies their effects from
 * Bukkit events. The /arcane command writes a lore line of the form "<prefix> <ENCHANT> <level>"
 * through applyEnchant. Each event handler reads that line back from the player's main-hand item
 * through getEnchantLevel. The handlers and the command share one ArcaneConfig, so settings
 * changed by /arcane reload apply to the next event.
 */
package ro.dalsalin.arcaneenchants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArcaneEnchantsPlugin extends JavaPlugin implements Listener, CommandExecutor {

    private ArcaneConfig config;

    @Override
    public void onEnable() {
        // This writes the bundled config.yml only when no file exists yet, so the first load in
        // ArcaneConfig reads real values.
        saveDefaultConfig();
        this.config = new ArcaneConfig(this);
        // getCommand returns null when the command is not declared in the plugin descriptor, and
        // this check avoids dereferencing that null.
        if (getCommand("arcane") != null) {
            getCommand("arcane").setExecutor(this);
        }
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Cancelled hits are skipped, so blocked damage never heals. Heal is level, at most max-level,
     * times heal-per-level: level 3 at 1.0 gives 3.0 health, capped at max health.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent e) {
        if (!config.enabled || !config.lifestealEnabled) return;
        if (!(e.getDamager() instanceof Player)) return;
        Player p = (Player) e.getDamager();
        ItemStack hand = p.getInventory().getItemInMainHand();
        int lvl = getEnchantLevel(hand, "LIFESTEAL");
        if (lvl <= 0) return;
        double heal = Math.min(lvl, config.lifestealMaxLevel) * config.lifestealHealPerLevel;
        // Clamping to max health keeps setHealth within its allowed range. For example, 19.0
        // health plus a 3.0 heal at a max of 20.0 sets 20.0.
        double max = p.getMaxHealth();
        p.setHealth(Math.min(max, p.getHealth() + heal));
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent e) {
        if (!config.enabled || !config.autosmeltEnabled) return;
        Player p = e.getPlayer();
        ItemStack hand = p.getInventory().getItemInMainHand();
        int lvl = getEnchantLevel(hand, "AUTOSMELT");
        if (lvl <= 0) return;
        Material mat = getSmelted(e.getBlock().getType());
        if (mat == null) return;
        // Vanilla drops are turned off and replaced by one smelted item. For example,
        // DEEPSLATE_IRON_ORE yields a single IRON_INGOT at any positive level.
        e.setDropItems(false);
        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(mat, 1));
    }

    @EventHandler
    public void onHeld(PlayerItemHeldEvent e) {
        if (!config.enabled || !config.hasteEnabled) return;
        Player p = e.getPlayer();
        // The check waits one tick because the held-slot event fires before the new slot becomes
        // the main hand, so an immediate read would see the previous item.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            ItemStack now = p.getInventory().getItemInMainHand();
            int lvl = getEnchantLevel(now, "HASTE");
            if (lvl <= 0) return;
            // Duration is in ticks at 20 per second, so the default of 5 seconds becomes 100
            // ticks. The boolean flags make the effect ambient, hide its particles and show its
            // icon.
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, config.hasteDurationSeconds * 20, config.hasteAmplifier, true, false, true));
        }, 1L);
    }

    /**
     * Returns the level from the first lore line that starts with the prefix plus a space and
     * contains the enchant name anywhere in it, or 0 if no line does. For example, "Arcane
     * LIFESTEAL 3" becomes "ARCANE LIFESTEAL 3", splits into three words and returns 3. A
     * non-numeric third word, or fewer than three words, gives 1.
     */
    private int getEnchantLevel(ItemStack item, String enchant) {
        if (item == null) return 0;
        ItemMeta meta = item.getItemMeta();
        if (meta == null || !meta.hasLore()) return 0;
        String enchantUpper = enchant.toUpperCase(Locale.ROOT);
        for (String lore : meta.getLore()) {
            if (lore == null) continue;
            // Stripping color codes and folding case lets lines written by applyEnchant, which
            // begin with a color code, still match the plain prefix.
            String plain = ChatColor.stripColor(lore).toUpperCase(Locale.ROOT);
            if (plain.startsWith(config.lorePrefix.toUpperCase(Locale.ROOT) + " ")) {
                if (plain.contains(enchantUpper)) {
                    String[] parts = plain.split(" ");
                    if (parts.length >= 3) {
                        try {
                            return Integer.parseInt(parts[2]);
                        } catch (NumberFormatException ignored) {
                            return 1;
                        }
                    }
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Maps an ore to the item it smelts into; a null result means the block keeps its normal
     * drops.
     */
    private Material getSmelted(Material from) {
        return switch (from) {
            case IRON_ORE, DEEPSLATE_IRON_ORE -> Material.IRON_INGOT;
            case GOLD_ORE, DEEPSLATE_GOLD_ORE -> Material.GOLD_INGOT;
            case COPPER_ORE, DEEPSLATE_COPPER_ORE -> Material.COPPER_INGOT;
            case NETHER_GOLD_ORE -> Material.GOLD_INGOT;
            case ANCIENT_DEBRIS -> Material.NETHERITE_SCRAP;
            default -> null;
        };
    }

    /**
     * Appends a new lore line in the format getEnchantLevel parses, and drops the enchant's old one.
     * The meta must be set back on the item for the change to take effect.
     */
    private void applyEnchant(ItemStack item, String enchant, int level) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        // Matching ignores color and case, so the same enchant is replaced rather than duplicated.
        // For example, applying HASTE 2 over HASTE 1 leaves one line.
        lore.removeIf(l -> ChatColor.stripColor(l).toUpperCase(Locale.ROOT).startsWith((config.lorePrefix + " " + enchant).toUpperCase(Locale.ROOT)));
        lore.add(ChatColor.LIGHT_PURPLE + config.lorePrefix + " " + enchant.toUpperCase(Locale.ROOT) + " " + level);
        meta.setLore(lore);
        item.setItemMeta(meta);
    }

    private boolean validEnchant(String tag) {
        String t = tag.toUpperCase(Locale.ROOT);
        return t.equals("LIFESTEAL") || t.equals("AUTOSMELT") || t.equals("HASTE");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0 || "list".equalsIgnoreCase(args[0])) {
            sender.sendMessage(color(config.prefix + "&fEnchants: &eLIFESTEAL, AUTOSMELT, HASTE"));
            return true;
        }

        if ("reload".equalsIgnoreCase(args[0])) {
            if (!sender.hasPermission("arcaneenchants.admin")) {
                sender.sendMessage(color("&cNo permission."));
                return true;
            }
            config.reload();
            sender.sendMessage(color(config.prefix + "&aConfig reloaded."));
            return true;
        }

        if ("give".equalsIgnoreCase(args[0])) {
            if (!sender.hasPermission("arcaneenchants.admin")) {
                sender.sendMessage(color("&cNo permission."));
                return true;
            }
            if (args.length < 4) {
                sender.sendMessage(color(config.prefix + "&eUsage: /arcane give <player> <enchant> <level>"));
                return true;
            }
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                sender.sendMessage(color("&cPlayer not found."));
                return true;
            }
            String enchant = args[2];
            int level;
            try {
                level = Integer.parseInt(args[3]);
            } catch (NumberFormatException e) {
                sender.sendMessage(color(config.messagesInvalid));
                return true;
            }
            // Zero and negative levels are refused because getEnchantLevel treats a level of 0 or
            // below as absent.
            if (!validEnchant(enchant) || level <= 0) {
                sender.sendMessage(color(config.messagesInvalid));
                return true;
            }
            ItemStack inHand = target.getInventory().getItemInMainHand();
            // For air, getItemMeta gives null, so applyEnchant would return silently while the
            // success message was still sent.
            if (inHand == null || inHand.getType() == Material.AIR) {
                sender.sendMessage(color("&cTarget must hold an item."));
                return true;
            }
            applyEnchant(inHand, enchant, level);
            // Placeholders are filled before color codes are translated. For example, "&aApplied
            // {enchant} {level}." with haste and 2 becomes "Applied HASTE 2." in green.
            sender.sendMessage(color(config.messagesApplied.replace("{enchant}", enchant.toUpperCase(Locale.ROOT)).replace("{level}", String.valueOf(level))));
            return true;
        }

        // Any unrecognized first argument ends here; returning true stops Bukkit from also
        // printing the descriptor's usage text.
        sender.sendMessage(color(config.prefix + "&eUsage: /arcane give <player> <enchant> <level> | /arcane list | /arcane reload"));
        return true;
    }

    /**
     * Translates "&" codes such as "&a" into chat colors for both config templates and literal
     * messages.
     */
    private String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
