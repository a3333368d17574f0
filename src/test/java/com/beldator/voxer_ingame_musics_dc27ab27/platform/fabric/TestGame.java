package com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** Drives the example client by its commands and gives what it printed. */
final class TestGame {
    static final Path MUSICS = Path.of("config", "Musics");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static {
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
    }

    /** Runs the commands and gives what they printed. */
    static String run(String... commands) {
        for (String command : commands) {
            Main.command(command);
        }
        String printed = OUT.toString(StandardCharsets.UTF_8).trim();
        OUT.reset();
        return printed;
    }

    /** Leaves the world and rescans a folder of only these tracks ("x/" is a folder), the first chosen. */
    static void put(String... names) throws IOException {
        if (Files.exists(MUSICS)) {
            try (Stream<Path> files = Files.walk(MUSICS)) {
                for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(file);
                }
            }
        }
        Files.createDirectories(MUSICS);
        // The rescan of an empty folder stops and chooses no track, so the next skip chooses the first.
        run("leave", "key 93", "tick");
        for (String name : names) {
            if (name.endsWith("/")) {
                Files.createDirectory(MUSICS.resolve(name));
            } else {
                write(name);
            }
        }
        run("key 93", "key 92", "tick");
    }

    /** A track that the stand-in sound manager reads through in five ticks. */
    static void write(String name) throws IOException {
        Files.write(MUSICS.resolve(name), new byte[5000]);
    }
}
