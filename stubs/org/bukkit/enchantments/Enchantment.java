// Stand-in for the Bukkit server API (not to be had here): the pre-1.13 enchantments that the plugin's files
// and comments name.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, DURABILITY;

    /** The enchantment of that name, or null for an unknown one. */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) {
                return enchantment;
            }
        }
        return null;
    }
}
