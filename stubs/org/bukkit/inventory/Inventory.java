// Stand-in for the Bukkit server API (not to be had here): a titled row of item slots, such as a chest menu.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public String getTitle() { return title; }

    /** The stack in the slot, or null when it is empty. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** Null or AIR empties the slot. */
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }
}
