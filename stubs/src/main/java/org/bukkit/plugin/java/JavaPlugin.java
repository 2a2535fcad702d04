// Stand-in for Bukkit's JavaPlugin: its data folder, config.yml, commands and logger, as the server gives them.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private String name;
    private File dataFolder;
    private FileConfiguration config;

    protected JavaPlugin() {
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Gives null before the class is constructed, where Bukkit throws.
        return clazz.cast(plugins.get(clazz));
    }

    @SuppressWarnings("unchecked")
    public void init(Server server, Map<String, Object> description, File pluginsFolder) {
        this.server = server;
        name = (String) description.get("name");
        dataFolder = new File(pluginsFolder, name);
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
        declared.forEach((command, values) -> commands.put(command, new PluginCommand(command, values == null ? null : values.get("usage"))));
    }

    public abstract void onEnable();

    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    /**
     * A plain logger by name, where Bukkit gives a PluginLogger that prefixes messages.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Sets no defaults from the jar's config.yml, which Bukkit's reloadConfig does.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    // Copies the config.yml of the plug-in's jar into its data folder when it is not there.
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            getLogger().severe("Cannot save config.yml: " + e.getMessage());
        }
    }
}
