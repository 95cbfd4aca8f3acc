/*
 * Tests start and stop. A first start copies the three YAML files, registers /spawn and /grc, and
 * reports a newer version or a failed check. Without Vault the plugin turns itself off and writes
 * no files. A restart resumes game mode from the saved setting and renames old Sourround menu
 * keys. Each test builds its own Host. latestVersion is reset afterwards, so a failing check is
 * the default.
 */
package bwt.jl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {
    @TempDir
    File dir;

    @AfterEach
    void noVersionServer() {
        Host.latestVersion = null;
    }

    @Test
    void startCopiesTheFilesRegistersTheCommandsAndReportsANewerVersion() {
        // Set before constructing Host because the check runs during start, whose messages are
        // kept in host.output.
        Host.latestVersion = "2.1.0";
        Host host = new Host(dir);
        assertTrue(host.output.contains("There is a new version available: 2.1.0"), host.output);
        for (String name : new String[] {"configuration.yml", "spawns.yml", "inventory.yml"}) {
            assertTrue(host.file(name).isFile(), name);
        }
        host.run("join Steve default op");
        // The fresh files hold no groups yet, so the ranks list is empty.
        assertTrue(host.run("spawn list").contains("Registered ranks group: []"));
        assertTrue(host.run("as Steve ID-1.1.M update").contains("[to Steve] Updated!"));
        assertTrue(host.run("grc stop").contains("There is not a task running from JoinLobby"));
    }

    @Test
    void aFailedUpdateCheckIsReportedAndTheStartGoesOn() {
        Host host = new Host(dir);
        // latestVersion is null here, so the https read throws. The start reports the error but
        // still registers /spawn.
        assertTrue(host.output.contains("JoinLobby: Error while checking update."), host.output);
        assertFalse(host.output.contains("new version available"));
        assertTrue(host.run("spawn list").contains("Registered ranks group"));
    }

    @Test
    void withoutVaultThePluginDisablesItself() {
        Host host = new Host(dir, false);
        // Without Vault the plugin stops before copying its files, so the server does not know
        // /spawn.
        assertTrue(host.output.contains("[JoinLobby]: Plugin vault is not enabled. Disabling JoinLobby..."));
        assertFalse(host.file("configuration.yml").exists());
        assertTrue(host.run("spawn list").contains("Unknown command: spawn"));
    }

    @Test
    void stopSaysThePluginIsBeingDisabled() {
        assertTrue(new Host(dir).stop().contains("Disabling plugin: JoinLobby\nVersion: 2.0.2"));
    }

    @Test
    void aRestartWithGameModeOnRunsTheGameTask() {
        Host host = new Host(dir);
        host.run("join Steve default op", "move Steve world 5 70 5", "as Steve spawn set");
        // Game mode is written to disk and the server restarted, so the task starts from the saved
        // setting. Time_seconds 1 brings the first teleport after one second.
        host.edit("configuration.yml", "Configuration.Game_mode", true, "Configuration.Time_seconds", 1);
        host.stop();
        host = new Host(dir);
        host.run("join Alex", "move Alex world 100 64 100");
        assertTrue(host.run("wait 1").contains("[to Alex] You have been teleported!"));
        assertEquals(5, host.player("Alex").getLocation().getX());
        assertTrue(host.run("as Alex spawn help").isEmpty(), "/spawn is off in game mode");
    }

    @Test
    void oldMenuKeysAreMigratedAtStart() {
        Host host = new Host(dir);
        String lobby = "Inventory.Inventories.Lobby.";
        // Deletes the current Surround keys and writes their old Sourround spellings with values.
        // The next start is expected to copy each value to its Surround key and remove the old
        // one.
        host.edit("inventory.yml", lobby + "Surround", null, lobby + "Surround_type", null, lobby + "Surround_material", null,
                lobby + "Sourround", true, lobby + "Sourround_type", "UD", lobby + "Sourround_material", "STAINED_GLASS_PANE",
                lobby + "Sourround_data_value", 7);
        host.stop();
        // Starting a second Host on the same folder runs the migration, and the file is read after
        // that start.
        YamlConfiguration inventory = new Host(dir).yml("inventory.yml");
        assertTrue(inventory.getBoolean(lobby + "Surround"));
        assertEquals("UD", inventory.getString(lobby + "Surround_type"));
        assertEquals("STAINED_GLASS_PANE", inventory.getString(lobby + "Surround_material"));
        assertEquals(7, inventory.getInt(lobby + "Surround_data_value"));
        for (String old : new String[] {"Sourround", "Sourround_type", "Sourround_material", "Sourround_data_value"}) {
            assertNull(inventory.get(lobby + old), old);
        }
    }
}
