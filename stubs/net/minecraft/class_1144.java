// Stand-in for Minecraft's SoundManager (intermediary class_1144). Playing reads each sound's
// stream a fixed number of bytes a client tick, so a sound ends when its stream is read through.
// It prints a line when a sound starts, stops or ends, or cannot play.
package net.minecraft;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionException;

public final class class_1144 {
    /** About 160 kbit/s at 20 ticks a second. */
    private static final int BYTES_PER_TICK = 1024;

    private final Map<class_1113, class_4234> playing = new LinkedHashMap<>();

    /** Plays the sound once the stream that it gives has opened. */
    public void method_4873(class_1113 sound) {
        try {
            this.playing.put(sound, sound.getAudioStream(new class_4237(), sound.method_4775(), false).join());
            System.out.println("playing " + name(sound));
        } catch (CompletionException exception) {
            System.out.println("cannot play " + name(sound) + ": " + exception.getCause());
        }
    }

    public void method_4870(class_1113 sound) {
        if (method_4877(sound)) {
            end(sound, "stopped ");
        }
    }

    public boolean method_4877(class_1113 sound) {
        return this.playing.containsKey(sound);
    }

    /** One client tick of playing. */
    public void tick() {
        for (class_1113 sound : List.copyOf(this.playing.keySet())) {
            if (this.playing.get(sound).read(BYTES_PER_TICK) < BYTES_PER_TICK) {
                end(sound, "ended ");
            }
        }
    }

    private void end(class_1113 sound, String how) {
        this.playing.remove(sound).close();
        System.out.println(how + name(sound));
    }

    /** The file that a sound plays from, else its id. */
    private static String name(class_1113 sound) {
        for (Field field : sound.getClass().getDeclaredFields()) {
            if (field.getType() == Path.class && field.trySetAccessible()) {
                try {
                    return ((Path) field.get(sound)).getFileName().toString();
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
        return sound.method_4775().toString();
    }
}
