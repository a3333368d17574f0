/*
 * Starts the mod with the audit and legacy HUD switches set and checks one HUD frame line by line
 * against the panel drawn alone.
 */
package com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric;

import static com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;

/** Runs in a JVM of its own, as the switches are read when the mod starts. */
class HudSwitchesTest {
    @AfterAll
    static void removeTracks() throws IOException {
        put();
    }

    @Test
    void switchesDrawTheAuditTextAndTheLegacyPanel() throws IOException {
        System.setProperty("voxer_ingame_musics.audit_draw", "true");
        System.setProperty("voxer_ingame_musics.legacy_hud_fallback", "true");
        Main.load();
        put("a.ogg");
        List<String> frame = List.of(run("join", "tick", "hud").split("\n"));
        assertEquals(15, frame.size());
        assertEquals("text \"\" 0,0 #00FFFFFF", frame.get(7));
        assertEquals("fill 0,0 0,0 #00000000", frame.get(8));
        assertEquals(frame.subList(1, 7), frame.subList(9, 15));
    }
}
