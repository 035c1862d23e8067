/*
 * Loads the plugin's settings from its config file into public fields, and each field falls back
 * to a built-in default when its key is missing. The plugin reads these fields directly on each
 * event and command, so a call to reload changes behavior from the next use on.
 */
package ro.dalsalin.arcaneenchants;

public class ArcaneConfig {
    private final ArcaneEnchantsPlugin plugin;

    public boolean enabled;
    public String lorePrefix;

    public boolean lifestealEnabled;
    public double lifestealHealPerLevel;
    public int lifestealMaxLevel;

    public boolean autosmeltEnabled;

    public boolean hasteEnabled;
    public int hasteAmplifier;
    public int hasteDurationSeconds;

    public String messagesApplied;
    public String messagesInvalid;
    public String prefix;

    public ArcaneConfig(ArcaneEnchantsPlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        // This re-reads the file from disk first; without it, getConfig would return the values
        // cached at the previous load.
        plugin.reloadConfig();
        enabled = plugin.getConfig().getBoolean("enabled", true);
        lorePrefix = plugin.getConfig().getString("lore-prefix", "Arcane");

        lifestealEnabled = plugin.getConfig().getBoolean("lifesteal.enabled", true);
        lifestealHealPerLevel = plugin.getConfig().getDouble("lifesteal.heal-per-level", 1.0);
        lifestealMaxLevel = plugin.getConfig().getInt("lifesteal.max-level", 3);

        autosmeltEnabled = plugin.getConfig().getBoolean("autosmelt.enabled", true);

        hasteEnabled = plugin.getConfig().getBoolean("haste.enabled", true);
        hasteAmplifier = plugin.getConfig().getInt("haste.amplifier", 0);
        // This value is in seconds; the plugin multiplies it by 20 to get potion ticks.
        hasteDurationSeconds = plugin.getConfig().getInt("haste.duration-seconds", 5);

        messagesApplied = plugin.getConfig().getString("messages.applied", "&aApplied {enchant} {level}.");
        messagesInvalid = plugin.getConfig().getString("messages.invalid", "&cUnknown enchant or level.");
        prefix = plugin.getConfig().getString("prefix", "&6[Arcane] ");
    }
}
