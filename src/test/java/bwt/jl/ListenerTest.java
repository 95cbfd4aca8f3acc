/*
 * Tests what happens on join, item drop, death and world change. Before each server starts, the
 * version the update check reads is set to 2.1.0, so ops who join are told of a newer version. It
 * is cleared afterwards so later tests get a failing check. The lobby item is a compass named
 * §aLobby in hotbar slot 4. Entering world_nether takes it away.
 */
package bwt.jl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Join, drop, death and world change, with the spawn User_world at 5 70 5. */
class ListenerTest {
    @TempDir
    File dir;
    Host host;

    @BeforeEach
    void aSpawn() {
        // Must be set before the Host is built, because the update check runs while the server
        // starts.
        Host.latestVersion = "2.1.0";
        host = new Host(dir);
        host.run("join Steve default op", "move Steve world 5 70 5", "as Steve spawn set");
    }

    @AfterEach
    void noVersionServer() {
        Host.latestVersion = null;
    }

    private ItemStack slot(String player, int slot) {
        return host.player(player).getInventory().getItem(slot);
    }

    @Test
    void joinTeleportsGivesTheLobbyItemAndTellsOpsOfANewVersion() {
        String joined = host.run("join Alex", "join Op default op");
        assertEquals(5, host.player("Alex").getLocation().getX());
        ItemStack item = slot("Alex", 4);
        assertEquals(Material.COMPASS, item.getType());
        assertEquals("\u00a7aLobby", item.getItemMeta().getDisplayName());
        assertEquals(1, (int) item.getItemMeta().getEnchants().get(Enchantment.DURABILITY));
        assertFalse(joined.contains("[to Alex] There is a new version"));
        assertTrue(joined.contains("[to Op] There is a new version available: 2.1.0"));
    }

    @Test
    void opsAreNotToldWhenTheVersionIsTheLatest() {
        Host.latestVersion = "2.0.2";
        host.stop();
        // The version is read at start, so the server is restarted for 2.0.2, the running version,
        // to count. An op joining then gets no notice.
        host = new Host(dir);
        assertFalse(host.run("join Op default op").contains("new version"));
    }

    @Test
    void noLobbyItemOnJoinInGameModeOrInADisabledWorld() {
        // In game mode a joining player gets no item. After stop, listing world in
        // Disable_item_in_worlds and reloading keeps the item from Bob too.
        host.run("grc start", "join Alex");
        assertNull(slot("Alex", 4));
        host.run("grc stop");
        host.edit("configuration.yml", "Configuration.Disable_item_in_worlds", java.util.Collections.singletonList("world"));
        host.run("spawn reload", "join Bob");
        assertNull(slot("Bob", 4));
    }

    @Test
    void theLobbyItemCannotBeDropped() {
        // Dropping the held lobby item is refused and it stays in slot 4, while a paper in slot 0
        // drops as usual.
        host.run("join Alex", "hold Alex 4", "drop Alex");
        assertEquals(Material.COMPASS, slot("Alex", 4).getType());
        host.player("Alex").getInventory().setItem(0, new ItemStack(Material.PAPER));
        host.run("hold Alex 0", "drop Alex");
        assertNull(slot("Alex", 0));
    }

    @Test
    void deathRespawnsAtOnceKeepsTheInventoryAndTeleportsToASpawn() {
        host.run("join Alex", "move Alex world 50 64 50");
        assertTrue(host.run("die Alex").isEmpty(), "no death message");
        assertFalse(host.player("Alex").isDead());
        assertEquals(5, host.player("Alex").getLocation().getX());
        assertEquals(Material.COMPASS, slot("Alex", 4).getType());
    }

    @Test
    void enteringADisabledWorldTakesTheItemAndAnyOtherGivesItBack() {
        // Walking into world_nether takes the item and walking back into world returns it.
        host.run("join Alex", "move Alex world_nether 0 64 0");
        assertNull(slot("Alex", 4));
        host.run("move Alex world 0 64 0");
        assertEquals(Material.COMPASS, slot("Alex", 4).getType());
        // Steve sets a spawn named nether inside world_nether, steps back to world and uses /spawn
        // teleport. This shows the world-change rule also covers teleports made by the plugin, in
        // both directions.
        host.run("move Steve world_nether 0 40 0", "as Steve spawn set nether", "move Steve world 0 64 0",
                "as Steve spawn teleport nether");
        assertNull(slot("Steve", 4), "a plugin teleport changes worlds too");
        host.run("as Steve spawn teleport User_world");
        assertEquals(Material.COMPASS, slot("Steve", 4).getType());
    }
}
