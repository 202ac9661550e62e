/*
 * Collects leaf crunches made during a tick and plays at most one sound per tick. crunch only adds
 * a position to the shared Gather. tick then plays the sum as one sound at the average position
 * and empties the Gather.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafConfig;
import com.od105.leafdrift.LeafDrift;

import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;

/**
 * Leaf crunch sounds, gathered over a tick and played as one.
 */
final class LeafSounds {
    private static final class_3414 CRUNCH = event("leaf_crunch");

    /** Least number of ticks between two crunches. */
    private static final int GAP = 5;

    private static final class_5819 RANDOM = class_5819.method_43047();

    /**
     * Positions gathered this tick, summed so the sound can play at their average.
     */
    private static final class Gather {
        int count;
        double x;
        double y;
        double z;

        void add(double ax, double ay, double az) {
            x += ax;
            y += ay;
            z += az;
            count++;
        }

        void clear() {
            x = y = z = 0;
            count = 0;
        }
    }

    private static final Gather crunches = new Gather();
    private static long lastCrunch;

    private static class_3414 event(String name) {
        return class_3414.method_47908(LeafDrift.id(name));
    }

    private LeafSounds() {
    }

    /** Notes a crunch at this position, to be played on the next tick. */
    static void crunch(double x, double y, double z) {
        crunches.add(x, y, z);
    }

    /** Plays the gathered crunches as one sound at their average position, however many came together. */
    static void tick(class_638 level) {
        long now = level.method_8510();
        // Crunches that come less than GAP ticks after the last played one are dropped rather than
        // held over, because the clear below runs either way. Time going back starts the gap anew.
        if (LeafConfig.SOUNDS.get() && crunches.count > 0 && (now - lastCrunch >= GAP || now < lastCrunch)) {
            play(level, crunches, CRUNCH, 0.35f);
            lastCrunch = now;
        }
        crunches.clear();
    }

    /** The volume grows with how many gathered, and the pitch varies a little. */
    private static void play(class_638 level, Gather g, class_3414 sound, float base) {
        // Volume starts at base and adds 0.08 for each extra crunch, capped at 1, and is then
        // scaled by the config. With base 0.35, one crunch gives 0.35, five give 0.67, nine give
        // 0.99 and ten or more reach the cap. A config volume of 0 ends here with no sound.
        float volume = (float) (Math.min(1.0, base + 0.08 * (g.count - 1)) * LeafConfig.SOUND_VOLUME.get());
        if (volume <= 0) {
            return;
        }
        // The pitch is spread between 0.9 and 1.1.
        float pitch = 0.9f + 0.2f * RANDOM.method_43057();
        // tick only calls play when count is above zero, so each average divides by a nonzero
        // count.
        level.method_8486(g.x / g.count, g.y / g.count, g.z / g.count,
                sound, class_3419.field_15256, volume, pitch, false);
    }
}
