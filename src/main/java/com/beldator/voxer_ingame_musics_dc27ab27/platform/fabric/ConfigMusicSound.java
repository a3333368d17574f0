/*
 * Wraps one file from the music folder as a playable object whose audio comes from that file.
 * getAudioStream opens the file on a background thread of the common pool and hands the stream to
 * class_4228. A failure to read is reported through the returned future.
 */
package com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_4228;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

final class ConfigMusicSound extends class_1102 {
    private final Path path;

    ConfigMusicSound(String modId, Path path) {
        // Every instance gets the same id, built from modId; only the path field tells one track
        // from another.
        super(class_2960.method_60655(modId, "config_music_stream"), class_3419.field_15253, class_1113.method_43221());
        this.path = path;
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_18936 = true;
        this.field_5446 = false;
        this.field_5442 = 1.0F;
    }

    /**
     * The loader, id and repeatInstantly arguments are ignored. An IOException is rethrown
     * wrapped, so the future completes exceptionally rather than yielding null.
     */
    public CompletableFuture<class_4234> getAudioStream(class_4237 loader, class_2960 id, boolean repeatInstantly) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return new class_4228(Files.newInputStream(this.path));
            } catch (IOException exception) {
                throw new CompletionException(exception);
            }
        });
    }
}
