/*
 * Tests /spawn and its subcommands, checking the files they write. spawns.yml keeps each spawn's
 * position under Spawns.Spawns.<name> and each group's spawn names under Spawns.Group.<group>.
 * configuration.yml lists the groups in Ranks. Alex joins in group vip and Bob with no group
 * given. Player use needs a permission that ops hold, while the console may run the subcommands
 * directly.
 */
package bwt.jl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /spawn, with Steve (an op) having set User_world (group User) at 5 70 5 and hub (group vip) at 20 80 20. */
class SpawnCommandTest {
    @TempDir
    File dir;
    Host host;

    @BeforeEach
    void twoSpawns() {
        host = new Host(dir);
        // The two numbers after the position are yaw 90 and pitch 10, which location and
        // spawns.yml show later.
        host.run("join Steve default op", "move Steve world 5 70 5", "as Steve spawn set",
                "move Steve world 20 80 20 90 10", "as Steve spawn set hub vip", "join Alex vip", "join Bob");
    }

    @Test
    void spawnTeleportsToASpawnOfThePlayersGroupElseToTheDefaultSpawn() {
        // Bob has no spawn of his own group, so /spawn sends him to the default User_world at X 5.
        // Steve then adds hub2 at X 30 as a second vip spawn.
        host.run("move Bob world 0 0 0", "as Bob spawn", "move Steve world 30 80 30", "as Steve spawn set hub2 vip");
        assertEquals(5, host.player("Bob").getLocation().getX());
        Set<Double> reached = new HashSet<>();
        // A vip player may be sent to hub (X 20) or hub2 (X 30), so Alex is sent repeatedly until
        // both have been seen. If each is picked with even chance, 60 tries miss one only about
        // 1.7 times in 10^18. The loop stops as soon as two X values are seen.
        for (int i = 0; i < 60 && reached.size() < 2; i++) {
            host.run("move Alex world 0 0 0", "as Alex spawn");
            reached.add(host.player("Alex").getLocation().getX());
        }
        assertEquals(new HashSet<>(Arrays.asList(20.0, 30.0)), reached);
    }

    @Test
    void withoutADefaultSpawnOnlyThoseWhoMaySetOneAreTold() {
        // Default_Spawn names a spawn that does not exist. /spawn then warns Steve, an op, and
        // Bob, who holds spawn.set, but says nothing to Carl, who may not set one. After reset
        // there are no spawns at all and the warning still shows.
        host.edit("configuration.yml", "Configuration.Default_Spawn", "missing");
        host.run("spawn reload", "perm Bob spawn.set", "join Carl");
        assertTrue(host.run("as Steve spawn").contains("[to Steve] There is not a default spawn for players, set it with /spawn set"));
        assertTrue(host.run("as Bob spawn").contains("[to Bob] There is not a default spawn"));
        assertTrue(host.run("as Carl spawn").isEmpty());
        host.run("spawn reset");
        assertTrue(host.run("as Steve spawn").contains("There is not a default spawn"), "no spawn at all");
    }

    @Test
    void setStoresThePositionTheGroupAndTheRankAndWarnsWhenItOverrides() {
        // A bare spawn set, as in setUp, saves User_world in group User. Each new group is
        // appended to Ranks, giving User then vip.
        YamlConfiguration spawns = host.yml("spawns.yml");
        assertEquals(20, spawns.getDouble("Spawns.Spawns.hub.X"));
        assertEquals(10, spawns.getDouble("Spawns.Spawns.hub.Pitch"));
        assertEquals("world", spawns.getString("Spawns.Spawns.hub.World"));
        assertEquals(Collections.singletonList("User_world"), spawns.getStringList("Spawns.Group.User"));
        assertEquals(Arrays.asList("User", "vip"), host.yml("configuration.yml").getStringList("Configuration.Ranks"));
        // A second name in vip is appended to the group's list. Setting an existing name again
        // warns and rewrites the position, and the list gets no duplicate entry.
        assertTrue(host.run("as Steve spawn set hub2 vip").contains("With name: hub2. In group: vip."));
        assertEquals(Arrays.asList("hub", "hub2"), host.yml("spawns.yml").getStringList("Spawns.Group.vip"));
        assertTrue(host.run("as Steve spawn set hub vip").contains("A location with that name already exist, Overriding it!"));
        assertEquals(Arrays.asList("hub", "hub2"), host.yml("spawns.yml").getStringList("Spawns.Group.vip"));
    }

    @Test
    void listShowsTheRanksAndTheirSpawns() {
        assertTrue(host.run("as Steve spawn list").contains("[to Steve] Spawns for group vip: [hub]"));
        // The console gets the ranks line first, then one line per group, joined with newlines.
        assertTrue(host.run("spawn list").contains("Registered ranks group: [User, vip]\nSpawns for group User: [User_world]"));
    }

    @Test
    void locationShowsTheStoredCoordinates() {
        // All five numbers print as doubles, with the world name last.
        assertTrue(host.run("spawn location hub").contains("Showing coordinates for hub: X: 20.0, Y: 80.0, Z: 20.0, Yaw: 90.0, Pitch: 10.0, World: world"));
        assertTrue(host.run("as Steve spawn location nope").contains("[to Steve] That location does not exist."));
    }

    @Test
    void teleportGoesToTheNamedSpawn() {
        assertTrue(host.run("as Steve spawn teleport User_world").contains("[to Steve] You have been teleported!"));
        // Y 70 is the height of User_world, so the teleport landed there.
        assertEquals(70, host.player("Steve").getLocation().getY());
        assertTrue(host.run("as Steve spawn teleport nope").contains("[to Steve] That spawn does not exist."));
    }

    @Test
    void deleteSpawnDropsAGroupLeftEmptyWithItsRank() {
        // Deleting hub removes its position and the vip group it left empty, and drops vip from
        // Ranks. A second delete finds nothing.
        assertTrue(host.run("spawn delete_spawn hub").contains("Spawn hub has been deleted"));
        assertFalse(host.yml("spawns.yml").contains("Spawns.Spawns.hub"));
        assertFalse(host.yml("spawns.yml").contains("Spawns.Group.vip"));
        assertEquals(Collections.singletonList("User"), host.yml("configuration.yml").getStringList("Configuration.Ranks"));
        assertTrue(host.run("as Steve spawn delete_spawn hub").contains("[to Steve] That spawn does not exist."));
        // hub is set in vip and then again in User, so both groups list it. Deleting it removes it
        // from every list, so User keeps only User_world and the emptied vip goes.
        host.run("as Steve spawn set hub vip", "as Steve spawn set hub User", "spawn delete_spawn hub");
        assertEquals(Collections.singletonList("User_world"), host.yml("spawns.yml").getStringList("Spawns.Group.User"));
        assertFalse(host.yml("spawns.yml").contains("Spawns.Group.vip"), "every group that lists it");
    }

    @Test
    void deleteGroupDeletesItsSpawnsAndRank() {
        // Deleting group User removes the User_world spawn it listed and drops User from Ranks.
        assertTrue(host.run("as Steve spawn delete_group User").contains("[to Steve] Spawn group has been deleted!"));
        assertFalse(host.yml("spawns.yml").contains("Spawns.Spawns.User_world"));
        assertFalse(host.yml("spawns.yml").contains("Spawns.Group.User"));
        assertEquals(Collections.singletonList("vip"), host.yml("configuration.yml").getStringList("Configuration.Ranks"));
        assertTrue(host.run("spawn delete_group nope").contains("[JoinLobby]: That spawn group does not exist."));
        // User_world is recreated in User and then added to vip, so both list it. Deleting vip
        // deletes the spawn, which empties and removes User too, and Ranks ends up empty.
        host.run("as Steve spawn set", "as Steve spawn set User_world vip", "spawn delete_group vip");
        assertFalse(host.yml("spawns.yml").contains("Spawns.Group.User"), "a spawn it shares goes from the other group");
        assertTrue(host.yml("configuration.yml").getStringList("Configuration.Ranks").isEmpty());
    }

    @Test
    void resetClearsTheSpawnsAndRanksAndRestoresTheSettings() {
        // Moves two settings off their defaults so reset can be seen putting them back.
        host.edit("configuration.yml", "Configuration.Default_Spawn", "hub", "Configuration.Time_seconds", 5);
        host.run("spawn reload");
        assertTrue(host.run("as Steve spawn reset").contains("[to Steve] All spawns has been deleted"));
        YamlConfiguration config = host.yml("configuration.yml");
        assertNull(config.get("Configuration.Ranks"));
        assertEquals("User_world", config.getString("Configuration.Default_Spawn"));
        assertEquals(60, config.getInt("Configuration.Time_seconds"));
        assertFalse(config.getBoolean("Configuration.Game_mode"));
        assertFalse(host.yml("spawns.yml").contains("Spawns.Spawns") || host.yml("spawns.yml").contains("Spawns.Group"));
    }

    @Test
    void reloadReadsTheFilesFromDisk() {
        // The edit adds a spawn on disk only. The running server keeps its loaded copy until
        // reload, so the first lookup fails.
        host.edit("spawns.yml", "Spawns.Spawns.edited.World", "world", "Spawns.Spawns.edited.X", 42);
        assertTrue(host.run("spawn location edited").contains("That location does not exist."));
        assertTrue(host.run("as Steve spawn reload").contains("[to Steve] Files has been reloaded!"));
        assertTrue(host.run("spawn location edited").contains("X: 42.0"));
    }

    @Test
    void helpListsTheCommandsEachSenderMayUse() {
        String full = host.run("as Steve spawn help");
        // Steve, an op, sees the full list including reset and the grc lines. Bob sees only what
        // he may use, without set. The console gets its own list.
        assertTrue(full.contains("[to Steve] - /spawn reset") && full.contains("- /grc start , View manual befor execute"), full);
        String basic = host.run("as Bob spawn help");
        assertTrue(basic.contains("[to Bob] - /spawn help") && !basic.contains("/spawn set"), basic);
        assertTrue(host.run("spawn help").contains("Available console commands:\n- spawn list"));
    }

    @Test
    void unknownSubcommandsMissingArgumentsAndMissingPermissionsAreRefused() {
        // A player and the console get differently worded answers to an unknown or empty
        // subcommand. Teleport and delete_spawn without a name get a usage hint.
        assertTrue(host.run("as Bob spawn fly").contains("[to Bob] That command does not exist. Usage /spawn help"));
        assertTrue(host.run("spawn").contains("[JoinLobby]: That command does not exist! type /spawn help"));
        assertTrue(host.run("as Steve spawn teleport").contains("Recommended command: /spawn teleport <spawn name>"));
        assertTrue(host.run("spawn delete_spawn").contains("Recommended command: /spawn delete_spawn <spawn name>"));
        // Every guarded subcommand refuses Bob, and hub survives his refused delete. After
        // spawn.all is granted, the same delete goes through.
        for (String sub : new String[] {"set", "list", "location hub", "teleport hub", "delete_spawn hub", "delete_group vip",
                "reset", "reload", "inventory Lobby"}) {
            assertTrue(host.run("as Bob spawn " + sub).contains("[to Bob] You do not have permission to perform this command."), sub);
        }
        assertTrue(host.yml("spawns.yml").contains("Spawns.Spawns.hub"));
        host.run("perm Bob spawn.all");
        assertTrue(host.run("as Bob spawn delete_spawn hub").contains("Spawn hub has been deleted"));
    }

    @Test
    void gameModeSwitchesSpawnOff() {
        host.run("grc start");
        // With game mode on, /spawn prints nothing to a player or the console and leaves
        // spawns.yml unchanged.
        assertTrue(host.run("as Steve spawn help", "spawn list", "as Steve spawn delete_spawn hub").isEmpty());
        assertTrue(host.yml("spawns.yml").contains("Spawns.Spawns.hub"));
    }
}
