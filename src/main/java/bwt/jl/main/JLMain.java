/*
 * Boots a Bukkit plugin that needs Vault. On enable it gets the Vault permission provider,
 * registers three YAML file wrappers, six event listeners and three command executors, and checks
 * an update endpoint for a newer release. It then migrates old stored data when some is found, and
 * starts the game task when the configuration flag is set. Other classes reach the files and the
 * static permission handle through the getter, reload and save methods at the bottom.
 */
package bwt.jl.main;

import bwt.jl.commands.JL_Code;
import bwt.jl.commands.JL_GameResponseCommand;
import bwt.jl.commands.JL_Spawn;
import bwt.jl.events.JL_ChangeWorld;
import bwt.jl.events.JL_ClickItem;
import bwt.jl.events.JL_DropEvent;
import bwt.jl.events.JL_InventoryClick;
import bwt.jl.events.JL_OnJoin;
import bwt.jl.events.JL_PlayerDeath;
import bwt.jl.files.JL_Configuration_File;
import bwt.jl.files.JL_Inventory_File;
import bwt.jl.files.JL_Spawns_File;
import bwt.jl.lsp.JL_Game_LSP;
import bwt.jl.lsp.JL_ReplaceOldPath_LSP;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class JLMain extends JavaPlugin {

    // Instances and Plugin files.
    PluginDescriptionFile file = getDescription();
    /**
     * Each wrapper is built with this plugin when the plugin object is constructed, but does no
     * file work until its register method runs in onEnable.
     */
    JL_Spawns_File spawnsFile       = new JL_Spawns_File            (this);
    JL_Inventory_File inventoryFile = new JL_Inventory_File         (this);
    JL_Configuration_File configFile = new JL_Configuration_File    (this);

    // Variables
    private String latestVersion;
    /**
     * Static, so one handle is shared through the class; it stays null until setupPermissions
     * assigns the provider.
     */
    public static Permission perms = null;


    public void onEnable() {
        // Without Vault the plugin disables itself and skips all setup, so no commands, listeners
        // or files are registered.
        if (!getServer().getPluginManager().isPluginEnabled("Vault")) {
            getServer().getPluginManager().disablePlugin(this);
            System.out.println("[JoinLobby]: Plugin vault is not enabled. Disabling JoinLobby...");
        } else {
        System.out.println(  "\n\nEnabling plugin: "   + file.getName()        +
                             "\nVersion: "           + file.getVersion()     +
                             "\nAuthor: ExampleDev"                          +
                             "\nWeb Site: "          + file.getWebsite()     + "\n");

            // Setup Methods
            setupPermissions();
            // Registering the configuration file here comes before the Game_mode read further
            // down, which goes through getConfig_YML.
            configFile.configFileRegister();
            spawnsFile.spawnsFileRegister();
            inventoryFile.inventoryFileRegister();
            events();
            commands();


            // Updater Method
            updateCheckerJL();

            JL_ReplaceOldPath_LSP replacing = new JL_ReplaceOldPath_LSP(this);
            // The migration steps run only when checkForOldData reports old data, and the
            // inventory path update runs before the new type feature is added.
            if(replacing.checkForOldData()){
                replacing.updatePathInventory();
                replacing.addNewFeature_Type();
            }
            // This flag is read from configuration.yml, where /grc writes it. The game
            // task starts only when it is true.
            if(getConfig_YML().getBoolean("Configuration.Game_mode")){
                // Run Tasks
                JL_Game_LSP game = new JL_Game_LSP(this);
                game.gameTask();
            }

        }
    }

    /**
     * Only logs the plugin details; nothing is saved to the files here.
     */
    public void onDisable() {
        System.out.println(  "\n\nDisabling plugin: "  + file.getName()        +
                             "\nVersion: "           + file.getVersion()     +
                             "\nAuthor: ExampleDev"                          +
                             "\nWeb Site: "          + file.getWebsite()     + "\n");

    }


   // ==========================================================================================================
    //      List of Methods...
   // ==========================================================================================================

    private void commands(){
        // Spawn command...
        getCommand("spawn").setExecutor(new JL_Spawn(this));
        // Code command...
        getCommand("ID-1.1.M").setExecutor(new JL_Code(this));
        //Game Command...
        getCommand("grc").setExecutor(new JL_GameResponseCommand(this));

    }

    /**
     * Each listener gets this plugin for access to its files, and the plugin is passed as owner so
     * Bukkit ties every registration to it.
     */
    private void events(){
        getServer().getPluginManager().registerEvents(new JL_OnJoin             (this),this);
        getServer().getPluginManager().registerEvents(new JL_ClickItem          (this),this);
        getServer().getPluginManager().registerEvents(new JL_InventoryClick     (this),this);
        getServer().getPluginManager().registerEvents(new JL_DropEvent          (this),this);
        getServer().getPluginManager().registerEvents(new JL_PlayerDeath        (this),this);
        getServer().getPluginManager().registerEvents(new JL_ChangeWorld        (this),this);
    }

    /**
     * Runs on the server thread during enable, so the request holds up startup until it answers or
     * times out.
     */
    private void   updateCheckerJL(){
        try{
            // Reading the latest version number published on Spigot...
            HttpURLConnection con = (HttpURLConnection) new URL(
                    "https://api.spigotmc.org/legacy/update.php?resource=" + 73819).openConnection();

            // Connect and read each allow 1250 ms, so an unreachable or slow host can hold enable
            // for roughly 2.5 seconds.
            int timeout = 1250; con.setConnectTimeout(timeout); con.setReadTimeout     (timeout);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                // Only the first line of the response is kept, as the published version string.
                latestVersion = reader.readLine();
            } finally {
                con.disconnect();
            }

            // Replies longer than seven characters are ignored: "1.4.2" (5 characters) is
            // compared, while a longer reply such as an error text is skipped without a message.
            if(latestVersion.length() <= 7){
                // Plain string equality, so any difference from the running version, for example
                // "1.4.1" against "1.4.2", prints the notice.
                if(!file.getVersion().equals(latestVersion)){
                    Bukkit.getConsoleSender().sendMessage("\n\n"       + ChatColor.AQUA + "--- "  + file.getName() + " ---"
                            + ChatColor.GREEN  +
                            "\nThere is a new version available: "     + ChatColor.GOLD + latestVersion + ChatColor.GREEN
                            + "\nYou can download it at: "             + ChatColor.GOLD + "https://www.spigotmc.org/resources/73819/"
                            + "\n");
                }
            }
       } catch (Exception ex) {
            // Any network, timeout or parsing failure ends here with one console line, and
            // enabling carries on.
            Bukkit.getConsoleSender().sendMessage(file.getName() + ChatColor.RED + ": Error while checking update." );
       }
    }

    /**
     * Looks up the Permission service registered with Bukkit's services manager and stores its
     * provider in the static field; the result is true only when a provider was returned.
     */
    private boolean setupPermissions(){
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        perms = rsp.getProvider();
        return perms != null;
    }

    /**
     * Returns the shared static handle set by setupPermissions.
     */
    public Permission getPermission(){
        return perms;
    }

   //==============================================================================================================
    //      List of Encapsulation...
   //==============================================================================================================

    public String getLatestVersion(){
        // Null until the update check has read a line from the endpoint.
        return latestVersion;
    }
    /**
     * These nine methods forward to the matching file wrapper, so callers never handle the
     * wrappers directly.
     */
    public FileConfiguration getInventory_YML        ()        {   return inventoryFile.inventoryFileGet       ();  }
    public void              reloadInventory_YML     ()        {   inventoryFile.inventoryFileReload    () ;        }
    public void              saveInventory_YML       ()        {   inventoryFile.inventoryFileSave      () ;        }

    public FileConfiguration getSpawns_YML        ()           {   return spawnsFile.spawnsFileGet       ();  }
    public void              reloadSpawns_YML     ()           {   spawnsFile.spawnsFileReload    () ;        }
    public void              saveSpawns_YML       ()           {   spawnsFile.spawnsFileSave      () ;        }

    public FileConfiguration getConfig_YML       ()            {   return configFile.configFileGet     ();  }
    public void              reloadConfig_YML    ()            {   configFile.configFileReload  () ;        }
    public void              saveConfig_YML      ()            {   configFile.configFileSave    () ;        }

}
