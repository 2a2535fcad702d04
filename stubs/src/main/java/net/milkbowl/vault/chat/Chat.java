// Stand-in for Vault's Chat: group prefixes and suffixes held in memory, set from the stand-in server's console.
package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;

public class Chat {

    public final Map<String, String> prefixes = new HashMap<>();
    public final Map<String, String> suffixes = new HashMap<>();

    public String getGroupPrefix(World world, String group) {
        return prefixes.getOrDefault(group, "");
    }

    public String getGroupSuffix(World world, String group) {
        return suffixes.getOrDefault(group, "");
    }
}
