// Stand-in for the Bukkit server API (not to be had here): a player's 36 slots, 0 to 8 the hotbar, one of
// them held.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("The held slot must be 0 to 8");
        }
        heldItemSlot = slot;
    }

    /** The first empty slot, or -1 when the inventory is full. */
    public int firstEmpty() {
        for (int slot = 0; slot < getSize(); slot++) {
            if (getItem(slot) == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Puts each stack into the first empty slot; what finds none is not placed. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            if (firstEmpty() >= 0) {
                setItem(firstEmpty(), stack);
            }
        }
    }

    public void clear() {
        for (int slot = 0; slot < getSize(); slot++) {
            setItem(slot, null);
        }
    }
}
