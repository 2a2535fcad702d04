/*
 * Wires the stats command to its executor and tab completer when init is called.
 */
package me.fenvobex.statstracker.Commands;

import java.util.Objects;

import me.fenvobex.statstracker.StatsTracker;

public class CommandUtils {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    public static void init() {
        setupStatsCommand();
    }

    private static void setupStatsCommand() {
        // getCommand returns null when plugin.yml lacks the command, so requireNonNull throws here
        // instead of failing later.
        Objects.requireNonNull(plugin.getCommand("stats")).setExecutor(new StatsCommand());
        Objects.requireNonNull(plugin.getCommand("stats")).setTabCompleter(new StatsTabHandler());
    }
}
