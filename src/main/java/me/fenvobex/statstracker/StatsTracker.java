/*
 * Main plugin class. On enable it writes the default config, builds the shared helpers and the
 * stats file handler, registers the command and listeners, and adds stats entries for players
 * already online. It then hooks PlaceholderAPI when present and looks up Vault's economy,
 * permission and chat services. Other classes reach its public fields through getPlugin, and
 * listeners check useVault before using the Vault getters; a failed service lookup clears that
 * flag.
 */
package me.fenvobex.statstracker;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import me.fenvobex.statstracker.Commands.CommandUtils;
import me.fenvobex.statstracker.Events.EventUtils;
import me.fenvobex.statstracker.FileManager.StatsFileHandler;
import me.fenvobex.statstracker.Utils.Chat.ChatBuilder;
import me.fenvobex.statstracker.Utils.Chat.Colors;
import me.fenvobex.statstracker.Utils.Chat.Placeholders;
import me.fenvobex.statstracker.Utils.Help.HelpUtils;
import me.fenvobex.statstracker.Utils.PlaceholderAddon.Placeholder;
import me.fenvobex.statstracker.Utils.Version.VersionUtils;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class StatsTracker extends JavaPlugin {

    /**
     * Set in setupClasses to the running plugin.
     */
    public static StatsTracker instance;
    public Colors colors;
    public VersionUtils versions;
    public Placeholders placeholders;
    public HelpUtils helpUtils;
    public ChatBuilder messages;
    public StatsFileHandler statsFile;
    public boolean usePAPI = false;
    public boolean useVault = false;
    /**
     * Static Vault providers; each stays null until its setup method finds a registered service.
     */
    private static Economy eco = null;
    private static Permission perms = null;
    private static Chat chat = null;

    /**
     * Order matters: setupClasses must create statsFile before the loop below reads it.
     */
    @Override
    public void onEnable() {
        saveDefaultConfig();
        setupClasses();

        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();

        // Online players without a UUID section get a username, first-join time and a join count
        // of 1; existing entries are left as they are.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (!statsFile.getConfig().contains(String.valueOf(p.getUniqueId()))) {
                statsFile.getConfig().set(p.getUniqueId() + ".username", p.getName());
                statsFile.getConfig().set(p.getUniqueId() + ".first join", dateFormatter.format(now));
                statsFile.getConfig().set(p.getUniqueId() + ".joins", 1);

                if (useVault) {
                    statsFile.getConfig().set(p.getUniqueId() + ".rank.name", getPerms().getPrimaryGroup(p));
                    statsFile.getConfig().set(p.getUniqueId() + ".rank.prefix", getChat().getGroupPrefix(p.getWorld(), getPerms().getPrimaryGroup(p)));
                    statsFile.getConfig().set(p.getUniqueId() + ".rank.suffix", getChat().getGroupSuffix(p.getWorld(), getPerms().getPrimaryGroup(p)));
                }

                // Saves once per newly added player.
                statsFile.saveConfig();
            }
        }

        checkSoftDependentPlugins();
        if (useVault) {
            setupEco();
            setupPermissions();
            setupChat();
        }
    }

    private void setupClasses() {
        instance = this;
        colors = new Colors();
        versions = new VersionUtils();
        placeholders = new Placeholders();
        helpUtils = new HelpUtils();
        messages = new ChatBuilder();
        statsFile = new StatsFileHandler();
        // Registration comes last, after the helpers that the command and listeners use exist.
        CommandUtils.init();
        EventUtils.init();
    }

    private void checkSoftDependentPlugins() {
        if (placeholders.hasPAPI()) {
            new Placeholder(this).register();
            this.getLogger().info(messages.papiHookSuccess());
        } else this.getLogger().info(messages.papiHookFailed());

        // Vault only needs to be installed here to set useVault; the service setups in onEnable
        // can clear it again.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            this.getLogger().severe(messages.vaultHookFailed());
        } else {
            this.getLogger().info(messages.vaultHookSuccess());
            useVault = true;
        }
    }

    // Vault Stuff
    private void setupEco() {
        // Without a registered economy provider useVault is cleared; the next setups still run,
        // and the providers they find are kept.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            useVault = false;
            return;
        }
        eco = rsp.getProvider();
    }

    private void setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            useVault = false;
            return;
        }
        perms = rsp.getProvider();
    }

    private void setupChat() {
        RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
        if (rsp == null) {
            useVault = false;
            return;
        }
        chat = rsp.getProvider();
    }

    public Economy getEco() { return eco; }
    public Permission getPerms() { return perms; }
    public Chat getChat() { return chat; }

    // Reloading handler for running the reload command as a player
    public void reloadPlugin(CommandSender sender) {
        // Only the main config is reread; saveDefaultConfig then restores it from the bundled
        // default if the file is missing, and the stats file is not reloaded.
        reloadConfig();
        saveDefaultConfig();
        sender.sendMessage(messages.reloaded(sender));
    }

    /**
     * Same reload, but the confirmation goes to the server log instead of to the sender.
     */
    public void reloadPluginConsole(CommandSender sender) {
        reloadConfig();
        saveDefaultConfig();
        this.getLogger().info(messages.reloaded(sender));
    }
}
