// Stand-in for the Bukkit server API (not to be had here): a world, known by its name.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
