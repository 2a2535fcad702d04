// Stand-in for Bukkit's Player: an offline-mode player whose messages are printed on the console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {

    private final String name;
    private final World world;
    public boolean op;
    public Player killer;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public World getWorld() { return world; }
    public Player getKiller() { return killer; }
    public boolean isOp() { return op; }
    // The plug-in's permissions default to op in plugin.yml.
    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
