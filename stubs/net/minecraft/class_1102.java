// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102): an id and the fields
// that a sound sets (attenuation, relative, repeat, volume).
package net.minecraft;

import java.util.Random;

public abstract class class_1102 implements class_1113 {
    private final class_2960 id;
    protected class_1113.class_1114 field_5440;
    protected boolean field_18936;
    protected boolean field_5446;
    protected float field_5442;

    protected class_1102(class_2960 id, class_3419 category, Random random) {
        this.id = id;
    }

    @Override
    public class_2960 method_4775() {
        return this.id;
    }
}
