// Stand-in for Minecraft's TextRenderer (intermediary class_327): every character is 6 wide and
// field_2000, the font height, is 9.
package net.minecraft;

public final class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
