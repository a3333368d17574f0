// Stand-in for Minecraft's MinecraftClient (intermediary class_310): one client with its world
// (null while none is loaded), text renderer and sound manager. Its tick and HUD frame include
// the hooks that Fabric API adds to them.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public Object field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }

    /** One client tick: the sounds play on, then END_CLIENT_TICK fires. */
    public void tick() {
        this.soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    /** One HUD frame: the attached elements, then the HudRenderCallback listeners. */
    public void renderHud(class_332 context) {
        for (class_2960 layer : HudElementRegistry.LAYERS) {
            if (HudElementRegistry.ELEMENTS.containsKey(layer)) {
                HudElementRegistry.ELEMENTS.get(layer).render(context, 1.0F);
            }
        }
        HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(context, 1.0F));
    }
}
