// Stand-in for Minecraft's KeyBinding (intermediary class_304): each binding counts the presses of
// its key code until method_1436 takes them one by one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final int code;
    public final class_11900 category;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** The host's part: a press of the key with this GLFW code. */
    public static void press(int code) {
        ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.presses++);
    }

    public boolean method_1436() {
        if (this.presses == 0) {
            return false;
        }
        this.presses--;
        return true;
    }

    /** Key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
