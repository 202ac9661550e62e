/*
 * Draws a flat ripple on water that steps through four ripple sprites while fading out. The
 * constructor sets its life length and a starting value taken from strength. method_3070 advances
 * it each tick, and paint places a quad at the interpolated, camera-relative position, facing the
 * camera.
 */
package com.od105.leafdrift.client;

import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A ripple ring on a water surface, fading as it plays through its frames. */
class RippleParticle extends DriftParticle {
    private static final int FRAMES = 4;

    private final float peak;

    RippleParticle(class_638 level, double x, double y, double z, float strength, float size) {
        super(level, x, y, z, Kind.RIPPLE);
        method_18141(sprite("ripple_0"));
        // Gives a life of 16 to 21 ticks, since method_43048(6) adds 0 to 5.
        field_3847 = 16 + field_3840.method_43048(6);
        field_17867 = size;
        this.peak = 0.65f * strength;
        method_3084(1, 1, 1);
        field_3841 = peak;
        field_3844 = 0;
        field_28786 = 1;
        field_3862 = false;
    }

    @Override
    public void method_3070() {
        // The previous position is set to the current one each tick, so paint's interpolation
        // between the two stays on one spot.
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        float t = (float) field_3866 / field_3847;
        // The frame is t*4 rounded down and capped at 3. With a life of 20, tick 5 gives frame 1,
        // and tick 20, where t is 1, would give 4 without the cap.
        method_18141(sprite("ripple_" + Math.min(FRAMES - 1, (int) (t * FRAMES))));
        // At t = 0.5 this is 0.75 of peak, and it reaches 0 at t = 1.
        field_3841 = peak * (1 - t * t); // fades slowly at first, then faster
    }

    @Override
    protected void paint(class_4184 camera, float partialTick) {
        class_243 cam = camera.method_19326();
        float px = (float) (class_3532.method_16436(partialTick, field_3858, field_3874) - cam.field_1352);
        float py = (float) (class_3532.method_16436(partialTick, field_3838, field_3854) - cam.field_1351);
        float pz = (float) (class_3532.method_16436(partialTick, field_3856, field_3871) - cam.field_1350);
        // Lies flat, flipped so its face is turned toward the camera.
        Quaternionf q = new Quaternionf().rotateX(-(float) Math.PI / 2);
        Vector3f normal = q.transform(new Vector3f(0, 0, 1));
        // The unflipped normal points up, so this dot product is -py. A ripple above the camera,
        // seen from below, is flipped to face down.
        if (normal.dot(-px, -py, -pz) < 0) {
            q.rotateY((float) Math.PI);
        }
        quad(q, px, py, pz, partialTick);
    }
}
