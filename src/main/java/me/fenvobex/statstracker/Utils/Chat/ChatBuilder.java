/*
 * Turns config.yml entries into colour-translated text. Help lines from a string list are sent one
 * message per line, to a player or to the plug-in logger, while the no-permission and reloaded
 * messages are returned for the caller to send. The four hook messages are fixed strings.
 */
package me.fenvobex.statstracker.Utils.Chat;

import me.fenvobex.statstracker.StatsTracker;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatBuilder {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    public void sendHelpMessage(Player p, String path) {
        // A missing or non-list path sends nothing, since getStringList then gives an empty list.
        for (String line : plugin.getConfig().getStringList(path)) p.sendMessage(plugin.colors.translate(line));
    }

    public void sendHelpMessageConsole(String path) {
        for (String line : plugin.getConfig().getStringList(path)) plugin.getLogger().info(plugin.colors.translate(line));
    }

    public String noPermissions(CommandSender sender) {
        return plugin.colors.translate(plugin.getConfig().getString("Messages.No-Permission"));
    }

    public String reloaded(CommandSender sender) {
        return plugin.colors.translate(plugin.getConfig().getString("Messages.Reloaded"));
    }

    public String papiHookSuccess() { return "Hooked into PlaceholderAPI."; }
    public String papiHookFailed() { return "PlaceholderAPI not found, placeholders are disabled."; }
    public String vaultHookSuccess() { return "Hooked into Vault."; }
    public String vaultHookFailed() { return "Vault not found, ranks are not recorded."; }
}
