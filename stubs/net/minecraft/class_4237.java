// Stand-in for Minecraft's SoundLoader (intermediary class_4237); it loads nothing here.
package net.minecraft;

public final class class_4237 {
}
