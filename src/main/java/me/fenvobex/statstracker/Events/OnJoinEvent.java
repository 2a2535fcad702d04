/*
 * Records join data under the player's UUID section and saves the stats file. Username and
 * first-join time are written once, the join counter is incremented on each join, and with Vault
 * active the rank name, prefix, suffix and balance are refreshed.
 */
package me.fenvobex.statstracker.Events;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import me.fenvobex.statstracker.StatsTracker;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoinEvent implements Listener {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoinEvent(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        FileConfiguration statsFile = plugin.statsFile.getConfig();

        // Timestamps are stored as text: two-digit month, day and year, then 24-hour time, in the
        // server's local time zone.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();

        // A missing UUID section marks a first join, so a later name change leaves the stored
        // username as first seen.
        if (!statsFile.contains(String.valueOf(p.getUniqueId()))) {
            statsFile.set(p.getUniqueId() + ".username", p.getName());
            statsFile.set(p.getUniqueId() + ".first join", dateFormatter.format(now));
        }

        if (statsFile.contains(p.getUniqueId() + ".joins")) {
            int joins = statsFile.getInt(p.getUniqueId() + ".joins");
            statsFile.set(p.getUniqueId() + ".joins", ++joins);
        } else statsFile.set(p.getUniqueId() + ".joins", 1);

        // useVault is true only if all three Vault services were found, so the getters return
        // providers here.
        if (plugin.useVault) {
            statsFile.set(p.getUniqueId() + ".rank.name", plugin.getPerms().getPrimaryGroup(p));
            statsFile.set(p.getUniqueId() + ".rank.prefix", plugin.getChat().getGroupPrefix(p.getWorld(), plugin.getPerms().getPrimaryGroup(p)));
            statsFile.set(p.getUniqueId() + ".rank.suffix", plugin.getChat().getGroupSuffix(p.getWorld(), plugin.getPerms().getPrimaryGroup(p)));
            statsFile.set(p.getUniqueId() + ".balance", plugin.getEco().getBalance(p));
        }

        plugin.statsFile.saveConfig();
    }
}
