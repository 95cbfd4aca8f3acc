// Stand-in for the Bukkit server API (not to be had here): a stack of one material, with its meta (display
// name, lore, enchantments); nothing here reads a damage value, so none is kept.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new NullPointerException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setDurability(short damage) { }
    public boolean hasItemMeta() { return meta != null; }
    public void setItemMeta(ItemMeta itemMeta) { meta = itemMeta; }

    /** The stack's meta, a new empty one until setItemMeta; null for AIR. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta != null ? meta : new ItemMeta();
    }
}
