// Stand-in for a Bukkit world: the stand-in server has one and nothing reads from it.
package org.bukkit;

public class World {
}
