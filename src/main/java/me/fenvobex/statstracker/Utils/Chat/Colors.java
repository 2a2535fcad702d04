/*
 * Turns &-prefixed colour codes into section-sign colour codes.
 */
package me.fenvobex.statstracker.Utils.Chat;

import org.bukkit.ChatColor;

public class Colors {

    public String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
