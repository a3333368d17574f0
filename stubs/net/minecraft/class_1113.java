// Stand-in for Minecraft's SoundInstance (intermediary class_1113), on which Fabric API puts
// FabricSoundInstance.
package net.minecraft;

import java.util.Random;

import net.fabricmc.fabric.api.client.sound.v1.FabricSoundInstance;

public interface class_1113 extends FabricSoundInstance {
    static Random method_43221() {
        return new Random();
    }

    /** The sound id. */
    class_2960 method_4775();

    /** Attenuation type; field_5478 is NONE. */
    enum class_1114 {
        field_5478
    }
}
