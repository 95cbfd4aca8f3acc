// Stand-in for the Bukkit server API (not to be had here): an online player, with a position, an inventory,
// the menu open, permissions and op; what it is sent is printed as "[to <name>] <text>", colours stripped.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Spigot spigot = new Spigot();
    private Location location;
    private Inventory openInventory;
    private boolean dead;

    public Player(String name, Location location, boolean op) {
        this.name = name;
        this.location = location;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean isOp() { return op; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void addPermission(String permission) { permissions.add(permission); }
    public Location getLocation() { return location; }
    public PlayerInventory getInventory() { return inventory; }
    public Player getPlayer() { return this; }
    public Spigot spigot() { return spigot; }
    public boolean isDead() { return dead; }

    /** Moves the player; a move into another world fires PlayerChangedWorldEvent, as a server does. */
    public boolean teleport(Location target) {
        World from = location.getWorld();
        location = target;
        if (target.getWorld() != from) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }

    /** The stack in the held hotbar slot; an AIR stack when the hand is empty. */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held != null ? held : new ItemStack(Material.AIR);
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(inventory.getHeldItemSlot(), item);
    }

    public void openInventory(Inventory menu) {
        openInventory = menu;
    }

    /** The menu open, or null when none is. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void die() {
        dead = true;
    }

    public class Spigot {
        /** Brings a dead player back at once, at the spawn point (0 64 0) of the player's world. */
        public void respawn() {
            if (dead) {
                dead = false;
                location = new Location(location.getWorld(), 0, 64, 0, 0, 0);
            }
        }
    }
}
