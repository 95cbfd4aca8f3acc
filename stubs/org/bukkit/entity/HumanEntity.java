// Stand-in for the Bukkit server API (not to be had here): a human in the world; every one here is a Player.
package org.bukkit.entity;

public abstract class HumanEntity {
}
