// Stand-in for Minecraft's DrawContext (intermediary class_332): a window of a scaled width and
// height; each fill and text is printed, not drawn.
package net.minecraft;

public final class class_332 {
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return this.width;
    }

    public int method_51443() {
        return this.height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" %d,%d #%08X%s%n", text, x, y, color, shadow ? " shadow" : "");
    }
}
