/*
 * Wraps a StandInServer running in a test's temporary folder, so tests drive it with console lines
 * and get back what it printed. All printing goes through System.out, which capture swaps for a
 * buffer around each action. The plugin's files are read and edited straight on disk under
 * plugins/JoinLobby. Tests follow an edit with spawn reload or a restart so the server reads it. A
 * static URL handler answers https requests from latestVersion.
 */
package bwt.jl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import standin.StandInServer;

/** The stand-in server on a test's folder, driven by console lines, with what it prints captured. */
final class Host {
    /** What the update check reads; null makes it fail. No test reaches the network. */
    static String latestVersion;

    static {
        // URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
        // second call, so it lives in the static initializer, which runs once. Returning null for
        // other protocols leaves them to the JDK's default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpURLConnection(url) {
                    @Override public void connect() { }
                    @Override public void disconnect() { }
                    @Override public boolean usingProxy() { return false; }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        if (latestVersion == null) {
                            throw new IOException("No version server in tests");
                        }
                        return new ByteArrayInputStream(latestVersion.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    private final File dir;
    private StandInServer server;
    /**
     * Set once by the constructor to the start-up text; later runs and stop return their text
     * instead of changing it.
     */
    String output;

    /** Starts the server; output holds what the start printed. */
    Host(File dir, boolean vault) {
        this.dir = dir;
        // The server is built inside capture so messages printed while it starts land in output.
        // Checked exceptions are wrapped because a Runnable cannot throw them.
        output = capture(() -> {
            try {
                server = new StandInServer(dir, vault);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    Host(File dir) {
        // Starts with Vault enabled.
        this(dir, true);
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        // All lines share one capture, so the returned text is their outputs joined in the order
        // the lines ran.
        return capture(() -> {
            for (String line : lines) {
                server.run(line);
            }
        });
    }

    String stop() {
        return capture(server::stop);
    }

    Player player(String name) {
        return server.getServer().getPlayer(name);
    }

    File file(String name) {
        return new File(dir, "plugins/JoinLobby/" + name);
    }

    YamlConfiguration yml(String name) {
        return YamlConfiguration.loadConfiguration(file(name));
    }

    /** Sets each path to its value in the file on disk: path, value, path, value... */
    void edit(String name, Object... pathsAndValues) {
        YamlConfiguration yml = yml(name);
        // Steps two at a time over path and value pairs. An odd count reads past the end and
        // throws ArrayIndexOutOfBoundsException. A null value removes the path, which tests use to
        // delete keys.
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            yml.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
        }
        try {
            yml.save(file(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * System.out is restored in finally, so an action that throws does not leave later printing
     * going into this buffer.
     */
    private static String capture(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }
}
