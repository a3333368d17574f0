/*
 * Plays the .ogg files in a Musics folder under the Fabric config directory as a wrapping playlist
 * and draws a small now-playing panel. tick runs once per client tick: it counts ticks and rescans
 * the folder every 100 ticks. It stops playback when the world becomes null, starts the remembered
 * track on entering a world, and moves to the next track once method_4877 reports the current
 * sound as false after a grace period. skip, togglePause, stop and the rescan all share
 * currentIndex, currentSound and the paused and stopped flags. getHudText reads those same fields
 * to pick the panel text.
 */
package com.beldator.voxer_ingame_musics_dc27ab27.platform.fabric;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

final class MusicPlayer {
    private static final int RESCAN_INTERVAL_TICKS = 100;
    /**
     * tick checks whether the current sound has ended only after more than this many ticks have
     * passed since playIndex started it.
     */
    private static final int PLAYBACK_START_GRACE_TICKS = 40;
    private static final int HUD_MARGIN = 10;
    private static final int HUD_BOTTOM_OFFSET = 86;
    private static final int HUD_HORIZONTAL_PADDING = 7;
    private static final int HUD_VERTICAL_PADDING = 5;
    private static final int HUD_BACKGROUND_COLOR = 0x99000000;
    private static final int HUD_BORDER_COLOR = 0x66FFFFFF;
    private static final int HUD_TEXT_COLOR = 0xFFFFF180;

    private final String modId;
    private final Path musicDirectory;
    private final List<Path> tracks = new ArrayList<>();

    /**
     * -1 means no track is selected; otherwise it is an index into tracks, kept in range by
     * playIndex and rescanTracks.
     */
    private int currentIndex = -1;
    /**
     * Null while paused or stopped; togglePause and stop drop it after passing it to method_4870.
     */
    private ConfigMusicSound currentSound;
    private boolean paused;
    /**
     * paused and stopped are never both true: playIndex clears both, pausing sets paused and
     * clears stopped, and stop does the reverse.
     */
    private boolean stopped = true;
    private boolean wasInWorld;
    private int ticks;
    /**
     * The constructor's rescanTracks call overwrites this with 0.
     */
    private int lastScanTick = -RESCAN_INTERVAL_TICKS;
    private int currentSoundStartedTick;

    MusicPlayer(String modId) {
        this.modId = modId;
        this.musicDirectory = FabricLoader.getInstance().getConfigDir().resolve("Musics");
        ensureDirectory();
        rescanTracks();
    }

    void tick(class_310 client) {
        this.ticks++;
        ensureDirectory();
        // Starting from lastScanTick 0, rescans run on ticks 100, 200 and so on, because
        // rescanTracks records the current tick each time.
        if (this.ticks - this.lastScanTick >= RESCAN_INTERVAL_TICKS) {
            rescanTracks();
        }

        // With no world, stop runs only on the tick the world goes away; later ticks outside a
        // world just return.
        if (client.field_1687 == null) {
            if (this.wasInWorld) {
                stop(client);
            }
            this.wasInWorld = false;
            return;
        }

        // On the first tick in a world, the remembered track (or track 0) resumes. Returning here
        // skips the end-of-track check for this tick.
        if (!this.wasInWorld) {
            this.wasInWorld = true;
            playIndex(client, this.currentIndex >= 0 ? this.currentIndex : 0);
            return;
        }

        if (this.tracks.isEmpty()) {
            return;
        }

        // Auto-advance example: with 3 tracks and currentIndex 2, nextIndex gives 3, and playIndex
        // wraps it to floorMod(3, 3) = 0.
        if (!this.paused
                && this.currentSound != null
                && this.ticks - this.currentSoundStartedTick > PLAYBACK_START_GRACE_TICKS
                && !client.method_1483().method_4877(this.currentSound)) {
            playIndex(client, nextIndex());
        }
    }

    /**
     * Rescans first so files added or removed since the last scan are seen; an empty folder stops
     * playback instead of skipping.
     */
    void skip(class_310 client) {
        ensureDirectory();
        rescanTracks();
        if (this.tracks.isEmpty()) {
            stop(client);
            return;
        }
        playIndex(client, nextIndex());
    }

    void togglePause(class_310 client) {
        ensureDirectory();
        rescanTracks();
        if (this.tracks.isEmpty()) {
            stop(client);
            return;
        }
        // Resuming builds a new sound, which reopens the file from its start rather than
        // continuing where it paused.
        if (this.paused) {
            playIndex(client, this.currentIndex >= 0 ? this.currentIndex : 0);
            return;
        }

        // Not paused but with no sound, as after stop, starts playback the same way a resume
        // would.
        if (this.currentSound == null) {
            playIndex(client, this.currentIndex >= 0 ? this.currentIndex : 0);
            return;
        }

        // currentIndex is kept so a later resume returns to the same file.
        client.method_1483().method_4870(this.currentSound);
        this.currentSound = null;
        this.paused = true;
        this.stopped = false;
    }

    /**
     * currentIndex is left alone, so the next world entry or togglePause picks up the same track.
     */
    void stop(class_310 client) {
        if (this.currentSound != null) {
            client.method_1483().method_4870(this.currentSound);
        }
        this.currentSound = null;
        this.paused = false;
        this.stopped = true;
    }

    void renderHud(class_332 context) {
        String text = getHudText();
        if (text == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }

        class_327 renderer = client.field_1772;
        // Text may take at most 45% of the screen width, but never less than 60; a 400-wide screen
        // gives 180.
        int maxTextWidth = Math.max(60, (int) (context.method_51421() * 0.45F));
        String visibleText = fitText(renderer, text, maxTextWidth);
        int textWidth = renderer.method_1727(visibleText);
        int panelWidth = textWidth + HUD_HORIZONTAL_PADDING * 2;
        int panelHeight = renderer.field_2000 + HUD_VERTICAL_PADDING * 2;
        // The panel is right-aligned with a 10 margin, clamped so a wide panel never starts left
        // of that margin. It sits 86 above the bottom edge, also clamped to 10.
        int x = Math.max(HUD_MARGIN, context.method_51421() - panelWidth - HUD_MARGIN);
        int y = Math.max(HUD_MARGIN, context.method_51443() - HUD_BOTTOM_OFFSET);

        // The fill is drawn first so the four one-pixel border strips land on top of it.
        context.method_25294(x, y, x + panelWidth, y + panelHeight, HUD_BACKGROUND_COLOR);
        context.method_25294(x, y, x + panelWidth, y + 1, HUD_BORDER_COLOR);
        context.method_25294(x, y + panelHeight - 1, x + panelWidth, y + panelHeight, HUD_BORDER_COLOR);
        context.method_25294(x, y, x + 1, y + panelHeight, HUD_BORDER_COLOR);
        context.method_25294(x + panelWidth - 1, y, x + panelWidth, y + panelHeight, HUD_BORDER_COLOR);
        context.method_51433(renderer, visibleText, x + HUD_HORIZONTAL_PADDING, y + HUD_VERTICAL_PADDING, HUD_TEXT_COLOR, true);
    }

    private void playIndex(class_310 client, int index) {
        if (this.tracks.isEmpty()) {
            stop(client);
            return;
        }

        if (this.currentSound != null) {
            client.method_1483().method_4870(this.currentSound);
        }

        // floorMod wraps both overrun and negative values; index 5 with 3 tracks gives 2.
        this.currentIndex = Math.floorMod(index, this.tracks.size());
        this.currentSound = new ConfigMusicSound(this.modId, this.tracks.get(this.currentIndex));
        this.currentSoundStartedTick = this.ticks;
        this.paused = false;
        this.stopped = false;
        client.method_1483().method_4873(this.currentSound);
    }

    /**
     * The result may equal tracks.size(); callers rely on playIndex to wrap it.
     */
    private int nextIndex() {
        return this.currentIndex < 0 ? 0 : this.currentIndex + 1;
    }

    private String getHudText() {
        // A stopped player shows nothing even though currentIndex is kept.
        if (this.currentIndex < 0 || this.currentIndex >= this.tracks.size()) {
            return null;
        }
        if (this.paused) {
            return "PAUSED " + displayName(this.tracks.get(this.currentIndex));
        }
        if (!this.stopped) {
            return "PLAYING " + displayName(this.tracks.get(this.currentIndex));
        }
        return null;
    }

    /**
     * Drops one character at a time from the end until the rest plus the ellipsis fits. If even
     * the ellipsis alone is too wide, the text empties and only "..." is returned.
     */
    private static String fitText(class_327 renderer, String text, int maxWidth) {
        if (renderer.method_1727(text) <= maxWidth) {
            return text;
        }

        String ellipsis = "...";
        int ellipsisWidth = renderer.method_1727(ellipsis);
        StringBuilder trimmed = new StringBuilder(text);
        while (trimmed.length() > 0 && renderer.method_1727(trimmed.toString()) + ellipsisWidth > maxWidth) {
            trimmed.setLength(trimmed.length() - 1);
        }
        return trimmed + ellipsis;
    }

    private static String displayName(Path path) {
        String name = path.getFileName().toString();
        // Only a case-insensitive .ogg suffix is cut, so "Song.OGG" shows as "Song".
        return name.toLowerCase(Locale.ROOT).endsWith(".ogg") ? name.substring(0, name.length() - 4) : name;
    }

    private void ensureDirectory() {
        try {
            // Runs on every tick and action so a deleted folder is recreated. A failure is
            // ignored, and the next scan then finds no tracks.
            Files.createDirectories(this.musicDirectory);
        } catch (IOException ignored) {
        }
    }

    private void rescanTracks() {
        this.lastScanTick = this.ticks;
        // The selected file is remembered by path so the selection can follow it after re-sorting.
        Path previous = this.currentIndex >= 0 && this.currentIndex < this.tracks.size() ? this.tracks.get(this.currentIndex) : null;
        List<Path> found = new ArrayList<>();

        try (DirectoryStream<Path> stream = Files.newDirectoryStream(this.musicDirectory, entry ->
                Files.isRegularFile(entry)
                        && entry.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".ogg"))) {
            for (Path path : stream) {
                found.add(path);
            }
        } catch (IOException ignored) {
            // A folder that cannot be listed counts as empty, which stops playback below.
            found.clear();
        }

        // Sorting by lowercased file name makes the order ignore case.
        found.sort(Comparator.comparing(path -> path.getFileName().toString().toLowerCase(Locale.ROOT)));
        this.tracks.clear();
        this.tracks.addAll(found);

        if (this.tracks.isEmpty()) {
            this.currentIndex = -1;
            stop(class_310.method_1551());
            return;
        }

        // If the previous file is still present, the index follows it. Adding a.ogg ahead of a
        // selected b.ogg moves the index from 0 to 1, so auto-advance continues after b.
        if (previous != null) {
            int preserved = this.tracks.indexOf(previous);
            if (preserved >= 0) {
                this.currentIndex = preserved;
                return;
            }
        }

        // If the previous file is gone, an index past the end resets to 0; otherwise the number is
        // kept and now names whichever file took that slot. The sound already playing is not
        // replaced.
        if (this.currentIndex >= this.tracks.size()) {
            this.currentIndex = 0;
        }
    }
}
