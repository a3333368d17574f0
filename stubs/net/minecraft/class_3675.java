// Stand-in for Minecraft's InputUtil (intermediary class_3675); class_307 is its key type and
// field_1668 the keyboard.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
