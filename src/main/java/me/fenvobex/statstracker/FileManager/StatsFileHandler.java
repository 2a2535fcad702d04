/*
 * Keeps stats.yml from the plug-in's data folder as a configuration, loaded once when a handler is
 * constructed. Callers change the returned configuration and then call saveConfig to write it
 * back; a failed write is logged as severe instead of thrown.
 */
package me.fenvobex.statstracker.FileManager;

import java.io.File;
import java.io.IOException;

import me.fenvobex.statstracker.StatsTracker;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class StatsFileHandler {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);
    private final File file = new File(plugin.getDataFolder(), "stats.yml");
    private final FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save stats.yml: " + e.getMessage());
        }
    }
}
