// Stand-in for the Minecraft server: loads the plug-in from plugin.yml, as a server does, and drives it from a console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, while Bukkit's Server is an interface.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Economy economy = new Economy();
    private final Permission permission = new Permission();
    private final Chat chat = new Chat();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private JavaPlugin plugin;

    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println(message); }
        public boolean hasPermission(String permission) { return true; }
        public boolean isOp() { return true; }
    };

    public Server() {
        // Each new server replaces the static one, where Bukkit's setServer refuses a second
        // server.
        Bukkit.server = this;
        pluginManager.addPlugin("Vault", economy);
        // The plug-in map takes any object, so PlaceholderAPI counts as present through its class,
        // where Bukkit's getPlugin returns a Plugin.
        pluginManager.addPlugin("PlaceholderAPI", PlaceholderAPI.class);
        servicesManager.register(Economy.class, economy);
        servicesManager.register(Permission.class, permission);
        servicesManager.register(Chat.class, chat);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        Server server = new Server();
        server.load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) {
            try {
                server.console(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Reads plugin.yml, creates its main class and enables it.
    public void load(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, description, pluginsFolder);
        plugin.onEnable();
    }

    public void console(String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> {
                online.add(player(words[1]));
                pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                online.remove(player(words[1]));
            }
            case "death" -> {
                player(words[1]).killer = words.length > 2 ? player(words[2]) : null;
                pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
            }
            case "op" -> player(words[1]).op = true;
            case "as" -> command(player(words[1]), words[2], false);
            case "tab" -> System.out.println(command(player(words[1]), words[2], true));
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
            case "group" -> permission.groups.put(words[1], words[2]);
            case "prefix" -> chat.prefixes.put(words[1], words[2]);
            case "suffix" -> chat.suffixes.put(words[1], words[2]);
            case "money" -> economy.balances.put(words[1], Double.parseDouble(words[2]));
            default -> command(console, line, false);
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, world));
    }

    // Runs a command line as the sender, or answers its tab completions.
    private List<String> command(CommandSender sender, String line, boolean tab) {
        String[] words = line.split(" ", -1);
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else if (tab) return command.tabComplete(sender, words[0], args);
        else command.execute(sender, words[0], args);
        return List.of();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public Collection<Player> getOnlinePlayers() { return online; }
}
