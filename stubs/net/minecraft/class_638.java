// Stand-in for Minecraft's ClientWorld: sounds are printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class class_638 extends class_1937 {
    public final List<String> sounds = new ArrayList<>();

    /**
     * Records text; Minecraft plays the sound to the listener.
     */
    public void method_8486(double x, double y, double z, class_3414 event, class_3419 category, float volume, float pitch, boolean useDistance) {
        String sound = String.format(Locale.ROOT, "sound %s at %.1f %.1f %.1f volume %.2f pitch %.2f", event.id(), x, y, z, volume, pitch);
        System.out.println(sound);
        sounds.add(sound);
    }
}
