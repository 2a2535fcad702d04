/*
 * Updates death, kill and kill/death ratio entries under each player's UUID section when a player
 * dies, then saves the stats file. The victim's deaths and the killer's kills are only incremented
 * if that UUID section already exists, which the join listener creates. A death without a player
 * killer stops after the victim's death count is saved.
 */
package me.fenvobex.statstracker.Events;

import me.fenvobex.statstracker.StatsTracker;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class OnDeathEvent implements Listener {

    private static final StatsTracker plugin = StatsTracker.getPlugin(StatsTracker.class);

    /**
     * LOWEST priority runs this handler before other plugins' handlers for the same event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onDeathEvent(PlayerDeathEvent e) {

        Player p = e.getEntity();
        Player killer = p.getKiller();
        FileConfiguration statsFile = plugin.statsFile.getConfig();

        if (statsFile.contains(String.valueOf(p.getUniqueId()))) {
            if (statsFile.contains(p.getUniqueId() + ".deaths")) {
                int deaths = statsFile.getInt(p.getUniqueId() + ".deaths");
                statsFile.set(p.getUniqueId() + ".deaths", ++deaths);
            } else statsFile.set(p.getUniqueId() + ".deaths", 1);
        }

        if (killer == null) {
            plugin.statsFile.saveConfig();
            return;
        }

        if (statsFile.contains(String.valueOf(killer.getUniqueId()))) {
            if (statsFile.contains(killer.getUniqueId() + ".kills")) {
                int kills = statsFile.getInt(killer.getUniqueId() + ".kills");
                statsFile.set(killer.getUniqueId() + ".kills", ++kills);
            } else statsFile.set(killer.getUniqueId() + ".kills", 1);
        }

        double pDeaths;
        double pKills;
        double kDeaths;
        double kKills;

        // Any missing count is read as 0 and also written as 0, so after these steps both players
        // have deaths and kills keys.
        if (statsFile.contains(p.getUniqueId() + ".deaths")) pDeaths = statsFile.getInt(p.getUniqueId() + ".deaths");
        else {
            pDeaths = 0;
            statsFile.set(p.getUniqueId() + ".deaths", 0);
        }
        if (statsFile.contains(p.getUniqueId() + ".kills")) pKills = statsFile.getInt(p.getUniqueId() + ".kills");
        else {
            pKills = 0;
            statsFile.set(p.getUniqueId() + ".kills", 0);
        }
        if (statsFile.contains(killer.getUniqueId() + ".deaths")) kDeaths = statsFile.getInt(killer.getUniqueId() + ".deaths");
        else {
            kDeaths = 0;
            statsFile.set(killer.getUniqueId() + ".deaths", 0);
        }
        if (statsFile.contains(killer.getUniqueId() + ".kills")) kKills = statsFile.getInt(killer.getUniqueId() + ".kills");
        else {
            kKills = 0;
            statsFile.set(killer.getUniqueId() + ".kills", 0);
        }

        // The ratio is kills divided by deaths, or 0 with no deaths; for example, a killer with 3
        // kills and 2 deaths stores 1.5.
        double playerKD = pDeaths == 0 ? 0 : pKills / pDeaths;
        double killerKD = kDeaths == 0 ? 0 : kKills / kDeaths;

        System.out.println("Player KD: " + pKills / pDeaths);
        System.out.println("Player KD: " + playerKD);
        System.out.println("Killer KD: " + killerKD);

        // Ratios are stored as doubles, and one save then writes all changes from this event.
        statsFile.set(p.getUniqueId() + ".kd", playerKD);
        statsFile.set(killer.getUniqueId() + ".kd", killerKD);
        plugin.statsFile.saveConfig();
    }
}
