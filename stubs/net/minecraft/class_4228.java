// Stand-in for Minecraft's OggAudioStream (intermediary class_4228): holds the stream that it is
// built on and reads it without decoding; no sound is heard.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class class_4228 implements class_4234 {
    private final InputStream inputStream;

    public class_4228(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public int read(int size) {
        try {
            return this.inputStream.readNBytes(size).length;
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    @Override
    public void close() {
        try {
            this.inputStream.close();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
