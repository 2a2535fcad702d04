/*
 * Registers the death, join and quit listeners that update the stats file, tying each to this
 * plugin's lifecycle.
 */
package me.fenvobex.statstracker.Events;

import me.fenvobex.statstracker.StatsTracker;

public class EventUtils{

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    public static void init() {
        plugin.getServer().getPluginManager().registerEvents(new OnDeathEvent(), plugin);
        plugin.getServer().getPluginManager().registerEvents(new OnJoinEvent(), plugin);
        plugin.getServer().getPluginManager().registerEvents(new OnLeaveEvent(), plugin);
    }
}
