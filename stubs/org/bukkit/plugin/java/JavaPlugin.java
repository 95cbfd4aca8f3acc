// Stand-in for the Bukkit server API (not to be had here): a plugin's main class, with its plugin.yml, data
// folder, commands, bundled files and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private static Server loadingServer;
    private static PluginDescriptionFile loadingDescription;
    private static File loadingFolder;

    // Set before the subclass's own field initializers run, so that they may call getDescription().
    private final Server server = loadingServer;
    private final PluginDescriptionFile description = loadingDescription;
    private final File dataFolder = loadingFolder;
    private FileConfiguration config;

    /** Constructs the main class that the description names. */
    public static JavaPlugin load(Server server, PluginDescriptionFile description, File dataFolder)
            throws ReflectiveOperationException {
        loadingServer = server;
        loadingDescription = description;
        loadingFolder = dataFolder;
        return (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() { return description; }
    public Server getServer() { return server; }
    public String getName() { return description.getName(); }
    public File getDataFolder() { return dataFolder; }

    /** The command that plugin.yml declares under that name, or null. */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** The bundled file, or null when there is none. */
    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    /** Copies the bundled file into the data folder; an existing copy stays unless replace. */
    public void saveResource(String name, boolean replace) {
        InputStream stream = getResource(name);
        if (stream == null) {
            throw new IllegalArgumentException("The bundled file '" + name + "' cannot be found");
        }
        File target = new File(dataFolder, name);
        try (InputStream in = stream) {
            if (replace || !target.exists()) {
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            server.report("Could not save " + name, e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder (the plugin bundles none). */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.report("Could not save config.yml", e);
        }
    }
}
