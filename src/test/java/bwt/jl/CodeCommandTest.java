/*
 * Tests the hidden ID-1.1.M command. A player who sends the exact long phrase is told the running
 * version. Update, sent by a player, fills a missing Surround_type of the Games menu with ALL.
 */
package bwt.jl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodeCommandTest {
    @TempDir
    File dir;

    @Test
    void theExactPhraseGetsTheVersion() {
        Host host = new Host(dir);
        host.run("join Steve");
        assertTrue(host.run("as Steve ID-1.1.M jl11Mv2.0.2startsecretcommandspigotDF2001bwtNicaragua")
                .contains("[to Steve] Hello Steve this server is using JoinLobby v2.0.2"));
        // Two lines that both print nothing: a lower-case command name with a shortened phrase,
        // and update sent from the console rather than by a player.
        assertTrue(host.run("as Steve id-1.1.m jl11Mv2.0.2", "ID-1.1.M update").isEmpty());
    }

    @Test
    void updateGivesAMenuWithoutSurroundTypeAll() {
        Host host = new Host(dir);
        host.edit("inventory.yml", "Inventory.Inventories.Games.Surround_type", null);
        host.run("spawn reload", "join Steve");
        assertTrue(host.run("as Steve ID-1.1.M update").contains("[to Steve] Updated!"));
        assertEquals("ALL", host.yml("inventory.yml").getString("Inventory.Inventories.Games.Surround_type"));
    }
}
