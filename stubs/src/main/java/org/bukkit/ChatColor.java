// Stand-in for Bukkit's ChatColor: only the translation of alternate colour codes.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code letter's case; Bukkit lowercases it.
        return text.replaceAll(altColorChar + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
