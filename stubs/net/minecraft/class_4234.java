// Stand-in for Minecraft's AudioStream (intermediary class_4234).
package net.minecraft;

public interface class_4234 {
    /** Reads up to size bytes and gives how many were read. */
    int read(int size);

    void close();
}
