// Stand-in for Vault's Permission: players' primary groups held in memory, set from the stand-in server's console.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Permission {

    public final Map<String, String> groups = new HashMap<>();

    public String getPrimaryGroup(Player player) {
        return groups.getOrDefault(player.getName(), "default");
    }
}
