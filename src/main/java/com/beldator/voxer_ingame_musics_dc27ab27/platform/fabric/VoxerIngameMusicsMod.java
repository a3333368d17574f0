/*
 * Client entry point that registers three key bindings and drives one shared MusicPlayer at the
 * end of every client tick. It also draws the player's panel as a HUD element placed after
 * subtitles. Queued key actions run before tick, so tick sees their effect in the same tick. Two
 * system properties switch on extra drawing paths.
 */
package com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

public final class VoxerIngameMusicsMod implements ClientModInitializer {
    public static final String MOD_ID = "voxer_ingame_musics_dc27ab27";

    private static final class_304.class_11900 MUSIC_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "music"));
    /**
     * Built when the class loads, so the music folder is created and scanned before
     * onInitializeClient runs.
     */
    private static final MusicPlayer PLAYER = new MusicPlayer(MOD_ID);

    private static class_304 skipKey;
    private static class_304 pauseKey;
    private static class_304 stopKey;

    @Override
    public void onInitializeClient() {
        skipKey = registerKey("skip", 93);
        pauseKey = registerKey("pause", 91);
        stopKey = registerKey("stop", 92);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each loop repeats its action for as long as method_1436 returns true.
            while (skipKey.method_1436()) {
                PLAYER.skip(client);
            }
            while (pauseKey.method_1436()) {
                PLAYER.togglePause(client);
            }
            while (stopKey.method_1436()) {
                PLAYER.stop(client);
            }
            PLAYER.tick(client);
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.SUBTITLES,
                class_2960.method_60655(MOD_ID, "music_hud"), (drawContext, tickCounter) -> {
                    PLAYER.renderHud(drawContext);
                    auditHudDrawPath(drawContext);
                });
        registerLegacyHudAuditFallback();
    }

    /**
     * Bindings are named key.<MOD_ID>.<action> and share the mod's category.
     */
    private static class_304 registerKey(String action, int defaultKey) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                "key." + MOD_ID + "." + action,
                class_3675.class_307.field_1668,
                defaultKey,
                MUSIC_CATEGORY));
    }

    private static void auditHudDrawPath(class_332 context) {
        // Draws only when the JVM is started with the voxer_ingame_musics.audit_draw property set
        // to true.
        if (Boolean.getBoolean("voxer_ingame_musics.audit_draw")) {
            context.method_51433(class_310.method_1551().field_1772, "", 0, 0, 0xFFFFFF, false);
        }
    }

    private static void registerLegacyHudAuditFallback() {
        // When voxer_ingame_musics.legacy_hud_fallback is true, a second callback draws a
        // zero-size fill and calls renderHud in addition to the element registered above.
        if (Boolean.getBoolean("voxer_ingame_musics.legacy_hud_fallback")) {
            HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
                drawContext.method_25294(0, 0, 0, 0, 0);
                PLAYER.renderHud(drawContext);
            });
        }
    }
}
