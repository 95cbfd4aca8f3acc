/*
 * Bukkit plugin entry class that, on enable, refuses to run without Vault and otherwise writes
 * default config, registers the spawn and ID-1.1.M command executors and the join listener, looks
 * up Vault's permission provider, and registers the worlds YAML file. The provider is kept in a
 * static field that other classes can read directly or through getPermission.
 */
package bwt.main;

import bwt.commands.JL_Code;
import bwt.commands.JL_Spawn;
import bwt.events.JL_onJoin;
import bwt.files.JL_Worlds_File;

import java.io.File;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class JLMain extends JavaPlugin {

	PluginDescriptionFile file = this.getDescription();
	JL_Worlds_File WorldsYML = new JL_Worlds_File(this);
	private String rutaConfig;
	/**
	 * Static and shared across the plugin; stays null until setupPermissions finds a provider.
	 */
	public static Permission perms = null;

	@Override
	public void onEnable() {
		// Without Vault the plugin disables itself and none of the setup steps run, so perms
		// remains null.
		if (!getServer().getPluginManager().isPluginEnabled("Vault")) {
			getServer().getPluginManager().disablePlugin(this);
			System.out.println("[JoinLobby]: Plugin vault is not enabled. Disabling JoinLobby...");
		} else {
			System.out.println("\n\nEnabling plugin: " + file.getName() + "\nVerion: " + file.getVersion()
					+ "\nAuthor: PluginMaker\nWeb Site: " + file.getWebsite() + "\n");

			registerConfig();
			commands();
			events();
			setupPermissions();

			WorldsYML.registerWorld_YML();

		}
	}

	@Override
	public void onDisable() {
		System.out.println("\n\nDisabling plugin: " + file.getName() + "\nVerion: " + file.getVersion()
				+ "\nAuthor: PluginMaker\nWeb Site: " + file.getWebsite() + "\n");
	}

	public void commands() {
		getCommand("spawn").setExecutor(new JL_Spawn(this));
		getCommand("ID-1.1.M").setExecutor(new JL_Code(this));
	}

	public void events() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new JL_onJoin(this), this);
	}

	public void registerConfig() {
		final File config = new File(this.getDataFolder(), "config.yml");
		rutaConfig = config.getPath();
		// Defaults are copied only when config.yml does not exist yet, so an existing file is
		// never overwritten.
		if (!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		}
	} // Config register

	/**
	 * Returns true only when Vault has a registered, non-null Permission provider.
	 */
	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager()
				.getRegistration(Permission.class);
		// No permission provider registered with Vault
		if (rsp == null) {
			return false;
		}
		perms = rsp.getProvider();
		if (perms != null) {
			return true;
		} else {
			return false;
		}
	} // Get Perms

	public Permission getPermission() {
		return perms;
	} // Call Perms

}
