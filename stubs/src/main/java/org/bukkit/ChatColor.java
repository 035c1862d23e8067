// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    LIGHT_PURPLE;

    @Override public String toString() { return "\u00A7d"; }
    /**
     * Null throws here; Bukkit returns null.
     */
    public static String stripColor(String s) { return s.replaceAll("(?i)\u00A7[0-9a-fk-or]", ""); }
    public static String translateAlternateColorCodes(char alt, String s) {
        return s.replaceAll("(?i)" + alt + "([0-9a-fk-or])", "\u00A7$1");
    }
}
