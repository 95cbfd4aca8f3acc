// Stand-in for the Bukkit server API (not to be had here): AIR and the pre-1.13 materials that the shipped
// yml files use.
package org.bukkit;

public enum Material {
    AIR, ARROW, BED, COMPASS, DIAMOND_SWORD, PAPER, STAINED_GLASS_PANE;

    /** The material of that name, or null for an unknown one. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
