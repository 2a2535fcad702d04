/*
 * Resolves PlaceholderAPI placeholders by reading per-player values from the plugin's stats
 * config, keyed by the player's UUID. onRequest matches the parameter against a fixed set of names
 * and reads the matching path under that UUID. A stored value that is missing yields "unknown",
 * and an unrecognized parameter yields null. The data comes from plugin.statsFile, which is shared
 * with the rest of the plugin.
 */
package me.fenvobex.statstracker.Utils.PlaceholderAddon;

import me.fenvobex.statstracker.StatsTracker;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class Placeholder extends PlaceholderExpansion {
    /**
     * Supplies statsFile, whose config is read fresh on every placeholder request.
     */
    private final StatsTracker plugin;

    public Placeholder(StatsTracker plugin){
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        // Forms the placeholder prefix, so %StatsTracker_kills% reaches onRequest with params
        // "kills".
        return "StatsTracker";
    }

    @Override
    public @NotNull String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0.0";
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }


    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        // Matching ignores case, so "KILLS" and "kills" both resolve to the same branch.
        if (params.equalsIgnoreCase("name")) {
            return player == null ? null   :   player.getName();
        }else if (params.equalsIgnoreCase("username")) {
            System.out.println("ran username placeholder");
            // The path is the UUID, a dot and the key, e.g. "<uuid>.username". getString is called
            // twice, once to test for null and once to return the value.
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".username") == null ?  "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".username");
        }else if (params.equalsIgnoreCase("first_joined")) {
            // Stored keys can contain spaces ("first join"), so the placeholder name and the
            // config key differ here and in last_leave.
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".first join") == null ? "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".first join");
        }else if (params.equalsIgnoreCase("joins")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".joins") == null ? "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".joins");
        }else if (params.equalsIgnoreCase("kills")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".kills") == null ? "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".kills");
        }else if (params.equalsIgnoreCase("deaths")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".deaths") == null ? "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".deaths");
        }else if (params.equalsIgnoreCase("kd")) {
            // The ratio is returned exactly as stored; nothing is computed from kills and deaths
            // here.
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".kd") == null ?  "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".kd");
        }else if (params.equalsIgnoreCase("last_leave")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".last leave") == null ? "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".last leave");
        }else if (params.equalsIgnoreCase("leaves")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".leaves") == null ? "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".leaves");

        }else if (params.equalsIgnoreCase("rank_name")) {
            // Rank values sit one section deeper, under "<uuid>.rank".
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".rank.name") == null ?  "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".rank.name");
        }else if (params.equalsIgnoreCase("rank_prefix")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".rank.prefix") == null ?  "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".rank.prefix");
        }else if (params.equalsIgnoreCase("rank_suffix")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".rank.suffix") == null ?  "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".rank.suffix");
        }else if (params.equalsIgnoreCase("balance")) {
            return plugin.statsFile.getConfig().getString(player.getUniqueId()+".balance") == null ?  "unknown" : plugin.statsFile.getConfig().getString(player.getUniqueId()+".balance");
        }

        // Null tells PlaceholderAPI the parameter is not handled, so the placeholder text stays
        // unreplaced.
        return null;

    }
}
