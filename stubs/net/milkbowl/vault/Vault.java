// Stand-in for the Vault plugin (not to be had here): enabled under the name Vault, it provides its
// Permission service to the other plugins.
package net.milkbowl.vault;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    private final Permission permission = new Permission();

    public Permission getPermission() {
        return permission;
    }

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Permission.class, permission);
    }
}
