// Stand-in for Fabric API's HudElementRegistry: the HUD layers in drawing order, of which only the
// attached ones draw here.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    public static final List<class_2960> LAYERS = new ArrayList<>(List.of(VanillaHudElements.SUBTITLES));
    public static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>();

    public static void attachElementAfter(class_2960 after, class_2960 id, HudElement element) {
        LAYERS.add(LAYERS.indexOf(after) + 1, id);
        ELEMENTS.put(id, element);
    }
}
