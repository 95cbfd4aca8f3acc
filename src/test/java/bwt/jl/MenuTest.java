/*
 * Tests the menus of the default inventory.yml: the Lobby menu titled §6Lobby with its glass-pane
 * border and items, the Games menu, and how commands, clicks and the lobby item open them. In each
 * test Steve is an op with the default spawn at 5 70 5. Alex has selected slot 4, where the lobby
 * item lies, so use acts on it.
 */
package bwt.jl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The menus of the default inventory.yml, with the spawn User_world at 5 70 5. */
class MenuTest {
    @TempDir
    File dir;
    Host host;

    @BeforeEach
    void aSpawn() {
        host = new Host(dir);
        host.run("join Steve default op", "move Steve world 5 70 5", "as Steve spawn set", "join Alex", "hold Alex 4");
    }

    private Inventory menu(String player) {
        return host.player(player).getOpenInventory();
    }

    @Test
    void inventoryOpensTheMenuWithItsBorderAndItems() {
        host.run("as Steve spawn inventory Lobby");
        Inventory menu = menu("Steve");
        assertEquals("\u00a76Lobby", menu.getTitle());
        // These are the left and right ends of three rows of nine, which the default surround
        // covers. Slot 10, just inside the border, stays empty.
        for (int slot : new int[] {0, 8, 9, 17, 18, 26}) {
            assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(slot).getType());
        }
        assertNull(menu.getItem(10));
        assertEquals(Material.BED, menu.getItem(11).getType());
        assertEquals("\u00a7aSpawn", menu.getItem(11).getItemMeta().getDisplayName());
        assertEquals("\u00a77Back to the spawn", menu.getItem(11).getItemMeta().getLore().get(0));
        assertTrue(host.run("as Steve spawn inventory Nope").contains("[to Steve] That inventory does not exist."));
    }

    @Test
    void surroundTypesPlaceTheBorder() {
        String lobby = "Inventory.Inventories.Lobby.";
        // UD, given here in lower case, borders only the top and bottom rows: 22 in the bottom row
        // gets a pane and 9 at the left of the middle row does not. SIDE borders only the left and
        // right columns: 17 gets a pane and 1 in the top row does not.
        host.edit("inventory.yml", lobby + "Surround_type", "ud");
        host.run("spawn reload", "as Steve spawn inventory Lobby");
        assertNotNull(menu("Steve").getItem(22));
        assertNull(menu("Steve").getItem(9));
        host.edit("inventory.yml", lobby + "Surround_type", "SIDE");
        host.run("spawn reload", "as Steve spawn inventory Lobby");
        assertNotNull(menu("Steve").getItem(17));
        assertNull(menu("Steve").getItem(1));
    }

    @Test
    void rightClickingTheLobbyItemOpensTheGroupsMenuElseTheMainOne() {
        // Alex, with the item in hand, gets the Lobby menu. Gamer, joined in group Games, gets the
        // Games menu. Idle never selected slot 4, so nothing opens.
        host.run("use Alex");
        assertEquals("\u00a76Lobby", menu("Alex").getTitle());
        host.run("join Gamer Games", "hold Gamer 4", "use Gamer");
        assertEquals("\u00a7bGames", menu("Gamer").getTitle());
        host.run("join Idle", "use Idle");
        assertNull(menu("Idle"), "the hand is empty");
    }

    @Test
    void withRandomSpawnForItemTheLobbyItemTeleports() {
        host.edit("configuration.yml", "Configuration.Random_spawn_for_item", true);
        // Alex is moved to X 0 first so the teleport to X 5 shows. With the option on, using the
        // item teleports instead of opening a menu.
        host.run("spawn reload", "move Alex world 0 0 0", "use Alex");
        assertEquals(5, host.player("Alex").getLocation().getX());
        assertNull(menu("Alex"));
    }

    @Test
    void menuItemsOpenAMenuTeleportOrRunTheirCommand() {
        // Clicks in the open Lobby menu. 0 is a border pane and 10 an empty slot, and neither
        // changes anything. 15 runs a command whose output is the spawn list. 11 teleports. 13
        // opens Games, whose slot 4 leads back to Lobby.
        host.run("use Alex", "move Alex world 0 0 0", "click Alex 0", "click Alex 10");
        assertNotNull(menu("Alex").getItem(0), "a border piece stays");
        assertTrue(host.run("click Alex 15").contains("Registered ranks group: [User]"));
        assertNotNull(menu("Alex").getItem(15), "nothing can be taken");
        assertTrue(host.run("click Alex 11").contains("[to Alex] You have been teleported!"));
        assertEquals(5, host.player("Alex").getLocation().getX());
        host.run("click Alex 13");
        assertEquals("\u00a7bGames", menu("Alex").getTitle());
        host.run("click Alex 4");
        assertEquals("\u00a76Lobby", menu("Alex").getTitle());
    }

    @Test
    void outsideMenusOnlyTheLobbyItemCannotBeMoved() {
        host.player("Alex").getInventory().setItem(0, new ItemStack(Material.PAPER));
        // With no menu open, a click on slot 4 leaves the compass in place, while a click on slot
        // 0 takes the paper away.
        host.run("click Alex 4", "click Alex 0");
        assertEquals(Material.COMPASS, host.player("Alex").getInventory().getItem(4).getType());
        assertNull(host.player("Alex").getInventory().getItem(0));
    }

    @Test
    void aMenuWhoseSlotsAreNotAMultipleOfNineDoesNotOpen() {
        // Bukkit.createInventory refuses 10 because it is not a multiple of nine. The command is
        // expected to print the error and open nothing.
        host.edit("inventory.yml", "Inventory.Inventories.Games.Slots", 10);
        host.run("spawn reload");
        assertTrue(host.run("as Steve spawn inventory Games").contains("Chests must have a size that is a multiple of 9!"));
        assertNull(menu("Steve"));
    }

    @Test
    void anItemWithAnUnknownMaterialIsSkipped() {
        // Only the Games item has the unknown material, so its slot 13 stays empty while the item
        // in slot 15 is still placed.
        host.edit("inventory.yml", "Inventory.Inventories.Lobby.Items.Games.Material", "NOPE");
        host.run("spawn reload");
        assertTrue(host.run("as Steve spawn inventory Lobby").contains("There is not a material with that name"));
        assertNull(menu("Steve").getItem(13));
        assertNotNull(menu("Steve").getItem(15));
    }
}
