// Stand-in for Fabric API's FabricSoundInstance, which Fabric puts on every sound instance: the
// stream that a sound plays. No resource sound is loaded here.
package net.fabricmc.fabric.api.client.sound.v1;

import java.io.FileNotFoundException;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

public interface FabricSoundInstance {
    default CompletableFuture<class_4234> getAudioStream(class_4237 loader, class_2960 id, boolean repeatInstantly) {
        return CompletableFuture.failedFuture(new FileNotFoundException(id.toString()));
    }
}
