// Stand-in for the Bukkit server API (not to be had here): a player clicks a slot of the inventory in view
// (a menu, or the player's own); left uncancelled, the click takes the item out of the slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    public enum SlotType { CONTAINER, QUICKBAR }

    private final Player who;
    private final Inventory view;
    private final int slot;

    public InventoryClickEvent(Player who, Inventory view, int slot) {
        this.who = who;
        this.view = view;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() { return who; }
    public Inventory getView() { return view; }
    public int getSlot() { return slot; }
    public ItemStack getCurrentItem() { return view.getItem(slot); }

    public SlotType getSlotType() {
        return slot < 9 && view == who.getInventory() ? SlotType.QUICKBAR : SlotType.CONTAINER;
    }
}
