/*
 * Offers help and reload as completions of the first argument when they start with the typed text;
 * any other argument count gets an empty list.
 */
package me.fenvobex.statstracker.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

public class StatsTabHandler implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String sub : new String[]{"help", "reload"}) {
                // Lower-casing only the typed text lets RE match reload, and an empty argument
                // matches both.
                if (sub.startsWith(args[0].toLowerCase())) completions.add(sub);
            }
        }
        return completions;
    }
}
