/*
 * Drives the shared example client through TestGame and checks the mod by the lines it prints:
 * sounds starting, stopping and ending, and the HUD panel's fills and text. Every test that plays
 * begins with put, which empties the tracks folder, leaves the world and rescans, so the first
 * track by name is chosen and stopped. Key 93 skips, 91 pauses and 92 stops. A 5000-byte track is
 * read 1024 bytes a tick.
 */
package com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric;

import static com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric.TestGame.*;
import static com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric.VoxerIngameMusicsMod.MOD_ID;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

class VoxerIngameMusicsModTest {
    @BeforeAll
    static void load() throws IOException {
        // Emptying the folder first lets the delete succeed, so the folder can only come back from
        // loading.
        put();
        Files.delete(MUSICS);
        Main.load();
        assertTrue(Files.isDirectory(MUSICS), "created when the mod class loads");
    }

    @AfterAll
    static void removeTracks() throws IOException {
        put();
    }

    @Test
    void loadingRegistersKeysTickAndHudElement() throws IOException {
        String names;
        try (InputStream lang = getClass().getResourceAsStream("/assets/" + MOD_ID + "/lang/en_us.json")) {
            names = new String(lang.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(List.of(93, 91, 92), class_304.ALL.stream().map(key -> key.code).toList());
        for (class_304 key : class_304.ALL) {
            assertEquals(class_2960.method_60655(MOD_ID, "music"), key.category.id());
            assertTrue(names.contains('"' + key.translationKey + '"'));
        }
        assertTrue(names.contains("\"key.category." + MOD_ID + ".music\""));
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(List.of(VanillaHudElements.SUBTITLES, class_2960.method_60655(MOD_ID, "music_hud")), HudElementRegistry.LAYERS);
        assertTrue(HudRenderCallback.EVENT.listeners.isEmpty());
    }

    @Test
    void folderIsRemadeEachTickAndScannedForOggInAnyCaseByLowerCaseName() throws IOException {
        put();
        Files.delete(MUSICS);
        run("tick");
        assertTrue(Files.isDirectory(MUSICS));
        // Only a.ogg and B.OGG count, since c.txt is not ogg and d.ogg/ is a folder. Sorting by
        // lower-case name puts a before B.
        put("B.OGG", "a.ogg", "c.txt", "d.ogg/");
        assertEquals("playing a.ogg", run("join", "tick"));
        // With two tracks, two skips reach B.OGG and then wrap back to a.ogg, stopping each track
        // first.
        assertEquals("stopped a.ogg\nplaying B.OGG\nstopped B.OGG\nplaying a.ogg", run("key 93", "key 93", "tick"));
    }

    @Test
    void rescanKeepsTheCurrentFileElseItsIndexWhileInRange() throws IOException {
        put("b.ogg", "d.ogg");
        run("join", "tick", "key 93", "key 91", "tick");
        write("a.ogg");
        write("c.ogg");
        run("tick 100");
        // The list is now [a, b, c, d], and resuming still gives the paused d.ogg, now at index 3
        // instead of 1.
        assertEquals("playing d.ogg", run("key 91", "tick"));
        run("key 91", "tick");
        Files.delete(MUSICS.resolve("d.ogg"));
        run("tick 100");
        // d.ogg is gone, and its index 3 is past the end of [a, b, c], so the first track plays.
        assertEquals("playing a.ogg", run("key 91", "tick"));
        run("key 93", "key 91", "tick");
        Files.delete(MUSICS.resolve("b.ogg"));
        run("tick 100");
        // Skip then pause left b.ogg at index 1. With b deleted, index 1 of [a, c] gives c.ogg.
        assertEquals("playing c.ogg", run("key 91", "tick"));
    }

    @Test
    void joiningPlaysTheFirstTrackFromItsFile() throws IOException {
        put("b.ogg", "a.ogg");
        assertEquals("playing a.ogg", run("join", "tick"));
        // Four ticks read 1024 bytes each, and the fifth reads only 904, which is fewer than
        // asked, so the track ends.
        assertEquals("ended a.ogg", run("tick 5"));
    }

    @Test
    void anEndedTrackGivesWayToTheNextAfterTheGraceTimeWrappingPastTheLast() throws IOException {
        put("a.ogg", "b.ogg");
        assertEquals("playing a.ogg", run("join", "tick"));
        // a ends on the fifth of these ticks, and nothing starts in the rest. b starts on the next
        // tick, the 41st after a began.
        assertEquals("ended a.ogg", run("tick 40"));
        assertEquals("playing b.ogg", run("tick"));
        // b likewise ends on its fifth tick, and a follows on the 41st, wrapping past the last
        // track.
        assertEquals("ended b.ogg\nplaying a.ogg", run("tick 41"));
    }

    @Test
    void leavingStopsAndJoiningAgainResumesTheTrack() throws IOException {
        put("a.ogg", "b.ogg");
        run("join", "tick", "key 93", "tick");
        // Leaving stops b.ogg but keeps it chosen, so joining plays it again.
        assertEquals("stopped b.ogg", run("leave", "tick"));
        assertEquals("playing b.ogg", run("join", "tick"));
    }

    @Test
    void withNoTracksKeysAndJoiningLeaveThePlayerStopped() throws IOException {
        put("a.ogg");
        run("join", "tick");
        Files.delete(MUSICS.resolve("a.ogg"));
        // The skip rescans an empty folder, so it only stops a.ogg and chooses nothing. After
        // that, nothing plays or draws.
        assertEquals("stopped a.ogg", run("key 93", "tick"));
        assertEquals("", run("key 91", "tick", "leave", "tick", "join", "tick", "hud"));
    }

    @Test
    void pauseStopsAndRestartsTheSameTrackAndStartsFromStopped() throws IOException {
        put("a.ogg", "b.ogg");
        run("join", "tick");
        assertEquals("stopped a.ogg", run("key 91", "tick"));
        // At 6 wide a character, "PAUSED a" starts 6 right of "PLAYING a" at 362, ending at 410
        // like it.
        assertTrue(run("hud").endsWith("\ntext \"PAUSED a\" 362,159 #FFFFF180 shadow"));
        assertEquals("playing a.ogg", run("key 91", "tick"));
        assertEquals("stopped a.ogg\nplaying a.ogg", run("key 92", "tick", "key 91", "tick"));
    }

    @Test
    void stopEndsTheMusicAndThePanel() throws IOException {
        put("a.ogg", "b.ogg");
        run("join", "tick");
        // Fifty ticks pass the 41-tick span that follows an ended track, yet nothing follows a
        // stop.
        assertEquals("stopped a.ogg", run("key 92", "tick 50"));
        assertEquals("", run("hud"));
    }

    @Test
    void panelIsPlacedAndItsTextCutToTheWindowWhileInAWorld() throws IOException {
        put("a.ogg", "the long name of a song track.Ogg");
        run("join", "tick");
        // "PLAYING a" is 54 wide, from 356 to 410. The panel reaches 7 beyond it on each side, at
        // 349 and 417, and its right edge sits 10 inside the 427 width.
        assertEquals(String.join("\n",
                "fill 349,154 417,173 #99000000",
                "fill 349,154 417,155 #66FFFFFF",
                "fill 349,172 417,173 #66FFFFFF",
                "fill 349,154 350,173 #66FFFFFF",
                "fill 416,154 417,173 #66FFFFFF",
                "text \"PLAYING a\" 356,159 #FFFFF180 shadow"), run("hud"));
        run("key 93", "tick");
        assertTrue(run("hud").endsWith("\ntext \"PLAYING the long name of a so...\" 218,159 #FFFFF180 shadow"));
        // The hud command always draws at 427 by 240, so a narrow 80 by 50 window is drawn
        // directly. There the name is cut away to the ellipsis.
        class_310.method_1551().renderHud(new class_332(80, 50));
        assertTrue(run().endsWith("\ntext \"PLAYING...\" 17,15 #FFFFF180 shadow"));
        assertEquals("", run("leave", "hud"));
    }

    @Test
    void aTrackThatCannotBeOpenedIsPassedOverAfterTheGraceTime() throws IOException {
        put("a.ogg", "b.ogg", "c.ogg");
        run("join", "tick");
        Files.delete(MUSICS.resolve("b.ogg"));
        assertEquals("ended a.ogg", run("tick 40"));
        // The deleted b.ogg is still tried in turn, and its file fails to open. c.ogg then plays
        // 41 ticks later, as after an ending.
        assertEquals("cannot play b.ogg: java.nio.file.NoSuchFileException: config/Musics/b.ogg", run("tick"));
        assertEquals("", run("tick 40"));
        assertEquals("playing c.ogg", run("tick"));
    }
}
