// Stand-in for the Bukkit server API (not to be had here): how a player clicked.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
