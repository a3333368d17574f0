// Stand-in for Fabric API's VanillaHudElements: the id of the game's subtitles layer.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

public final class VanillaHudElements {
    public static final class_2960 SUBTITLES = class_2960.method_60655("minecraft", "subtitles");
}
