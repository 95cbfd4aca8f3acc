// Stand-in for Vault's Permission API (not to be had here): the primary group each player was given.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Permission {
    private final Map<String, String> groups = new HashMap<>();

    public String getPrimaryGroup(Player player) {
        return groups.get(player.getName());
    }

    public void setPrimaryGroup(String player, String group) {
        groups.put(player, group);
    }
}
