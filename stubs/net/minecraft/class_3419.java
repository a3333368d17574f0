// Stand-in for Minecraft's SoundCategory (intermediary class_3419); field_15253 is MUSIC.
package net.minecraft;

public enum class_3419 {
    field_15253
}
