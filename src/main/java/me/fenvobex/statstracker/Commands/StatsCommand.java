/*
 * Handles the stats command. No argument or help shows the help text, and reload or rl reloads the
 * main config, each allowed by a permission or operator status. Players get messages in chat,
 * while the console gets them through the plugin's console-specific senders. Unknown subcommands
 * fall through to return false.
 */
package me.fenvobex.statstracker.Commands;

import me.fenvobex.statstracker.StatsTracker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class StatsCommand implements CommandExecutor {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    /**
     * Returns true when a branch handled the command. It returns false on a missing permission or
     * an unrecognised argument, and Bukkit then also shows the command's usage text.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command cmd, @NotNull String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("stats")) {
            // With no arguments the sender type is checked before the permission, so the console
            // gets help without any permission check.
            if (args.length == 0) {
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    if (sender.hasPermission("stats.help") || sender.isOp()) {
                        plugin.messages.sendHelpMessage(p, "Messages.Help");
                        return true;
                    } else {
                        sender.sendMessage(plugin.messages.noPermissions(sender));
                        return false;
                    }
                } else {
                    plugin.messages.sendHelpMessageConsole("Messages.Help");
                    return true;
                }
            }

            if (args[0].equalsIgnoreCase("help")) {
                // Here the order is reversed: permission first, then the sender type picks the
                // player or console help sender.
                if (sender.hasPermission("stats.help") || sender.isOp()) {
                    if (sender instanceof Player) {
                        Player p = (Player) sender;
                        plugin.messages.sendHelpMessage(p, "Messages.Help");
                    } else {
                        plugin.messages.sendHelpMessageConsole("Messages.Help");
                    }
                    return true;
                } else {
                    sender.sendMessage(plugin.messages.noPermissions(sender));
                    return false;
                }
            }

            if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
                if (sender.hasPermission("stats.reload") || sender.isOp()) {
                    if (sender instanceof Player) {
                        plugin.reloadPlugin(sender); // Run function to reload the plugin
                    } else {
                        plugin.reloadPluginConsole(sender);
                    }
                } else {
                    sender.sendMessage(plugin.messages.noPermissions(sender));
                    return false;
                }
                return true;
            }
        }

        return false;
    }
}
