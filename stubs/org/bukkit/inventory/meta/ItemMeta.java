// Stand-in for the Bukkit server API (not to be had here): an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lines) { lore = new ArrayList<>(lines); }
    public Map<Enchantment, Integer> getEnchants() { return enchantments; }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchantments.put(enchantment, level) == null;
    }
}
