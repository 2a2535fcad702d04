/*
 * Reports whether a plug-in named PlaceholderAPI is loaded by asking the plugin manager.
 */
package me.fenvobex.statstracker.Utils.Chat;

import me.fenvobex.statstracker.StatsTracker;

public class Placeholders {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    public boolean hasPAPI() {
        return plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
    }
}
