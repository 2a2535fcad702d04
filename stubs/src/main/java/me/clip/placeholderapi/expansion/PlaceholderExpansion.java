// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() {
        return false;
    }

    /**
     * Abstract here, while PlaceholderAPI gives onRequest a default body.
     */
    public abstract String onRequest(OfflinePlayer player, String params);

    public boolean register() {
        return PlaceholderAPI.register(this);
    }
}
