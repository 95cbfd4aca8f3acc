/*
 * Tests /grc, which turns game mode on and runs a repeating task that teleports players to the
 * spawn every Time_seconds. Alex starts at X 50 so each teleport shows as X 5. Game mode is read
 * back from configuration.yml, where the command stores it. While game mode is on, the lobby item
 * in slot 4 is taken away, and stop gives it back.
 */
package bwt.jl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /grc, with the spawn User_world at 5 70 5 and Alex away from it. */
class GameTest {
    @TempDir
    File dir;
    Host host;

    @BeforeEach
    void aSpawnAndAPlayer() {
        host = new Host(dir);
        host.run("join Steve default op", "move Steve world 5 70 5", "as Steve spawn set", "join Alex", "move Alex world 50 64 50");
    }

    /**
     * Loads the file fresh on each call, so it sees whatever the command last saved rather than a
     * cached value.
     */
    private boolean gameMode() {
        return host.yml("configuration.yml").getBoolean("Configuration.Game_mode");
    }

    @Test
    void grcStartTeleportsEveryoneEveryTimeSecondsAndStopEndsIt() {
        host.edit("configuration.yml", "Configuration.Time_seconds", 2);
        host.run("spawn reload");
        assertTrue(host.run("grc start").contains("Task has been enabled."));
        assertTrue(gameMode());
        assertNull(host.player("Alex").getInventory().getItem(4), "the lobby item is taken");
        // With Time_seconds 2, the first teleport comes after one waited second. A round under
        // five seconds shows no countdown.
        String round = host.run("wait 1");
        assertTrue(round.contains("[to Alex] You have been teleported!") && !round.contains("Teleporting in"), round);
        assertEquals(5, host.player("Alex").getLocation().getX());
        host.run("move Alex world 50 64 50");
        // The period is two seconds, so one second after a teleport nothing happens; the next
        // second teleports again.
        assertTrue(host.run("wait 1").isEmpty());
        assertTrue(host.run("wait 1").contains("[to Alex] You have been teleported!"));
        assertTrue(host.run("grc start").contains("Task already running!"));

        assertTrue(host.run("grc stop").contains("Task has been disabled."));
        assertFalse(gameMode());
        assertNotNull(host.player("Alex").getInventory().getItem(4), "the lobby item is back");
        // Five quiet seconds with Alex left at X 50 show that stop cancelled the task, not just
        // the flag.
        host.run("move Alex world 50 64 50", "wait 5");
        assertEquals(50, host.player("Alex").getLocation().getX());
        assertTrue(host.run("grc stop").contains("There is not a task running from JoinLobby"));
    }

    @Test
    void aRoundOfFiveSecondsOrMoreStartsWithACountdown() {
        host.edit("configuration.yml", "Configuration.Time_seconds", 5);
        host.run("spawn reload", "grc start");
        String first = host.run("wait 1");
        // With Time_seconds 5, the first waited second shows only the 3 of the countdown. The
        // checks below expect 2, then 1, then the teleport, in that order over the next three
        // seconds.
        assertTrue(first.contains("[to Alex] Teleporting in 3...") && !first.contains("Teleporting in 2"), "a second a step: " + first);
        String round = host.run("wait 2") + host.run("wait 1");
        int two = round.indexOf("[to Alex] Teleporting in 2...");
        int one = round.indexOf("[to Alex] Teleporting in 1...");
        assertTrue(two >= 0 && one > two && round.indexOf("[to Alex] You have been teleported!") > one, round);
    }

    @Test
    void playersNeedSpawnGameForGrc() {
        // Without spawn.game a plain player is refused and game mode stays off. Once granted,
        // start and stop work as for the console, and stop also cancels the task.
        assertTrue(host.run("as Alex grc start").contains("[to Alex] You do not have permission to perform this command."));
        assertFalse(gameMode());
        host.run("perm Alex spawn.game");
        assertTrue(host.run("as Alex grc start").contains("[to Alex] Task has been enabled."));
        assertNull(host.player("Alex").getInventory().getItem(4));
        assertTrue(host.run("as Alex grc").contains("[to Alex] Usage: /grc [stop/start]"));
        assertTrue(host.run("as Alex grc stop").contains("[to Alex] Task has been disabled."));
        assertFalse(gameMode());
        host.run("wait 1");
        assertEquals(50, host.player("Alex").getLocation().getX(), "the task is cancelled");
    }
}
