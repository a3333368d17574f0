// Stand-in for the game's main, with Fabric Loader's start of the mod: the example client. It
// reads typed commands from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class Main {
    public static void main(String[] args) throws IOException {
        load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            command(line);
        }
    }

    /** Like Fabric Loader: creates the "client" entrypoint that fabric.mod.json names and starts it. */
    public static void load() throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only the first "client" entry is started, and it must be a plain string. Fabric
            // Loader starts every listed client entrypoint and also accepts entries written as
            // objects.
            String name = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints")
                    .getAsJsonArray("client").get(0).getAsString();
            ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
            System.out.println("loaded " + name);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public static void command(String line) {
        class_310 client = class_310.method_1551();
        String[] words = line.trim().split("\\s+");
        try {
            int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
            switch (words[0]) {
                case "join" -> client.field_1687 = new Object();
                case "leave" -> client.field_1687 = null;
                case "key" -> class_304.press(count);
                case "tick" -> {
                    for (int i = 0; i < count; i++) {
                        client.tick();
                    }
                }
                case "hud" -> client.renderHud(new class_332(427, 240));
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException exception) {
            System.out.println("commands: join, leave, key N (93 skip, 91 pause, 92 stop), tick N, hud");
        }
    }
}
