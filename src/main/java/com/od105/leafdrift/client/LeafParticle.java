/*
 * A falling leaf. The first time it lands it notes a crunch and lies still from then on; in water
 * it leaves a ripple on the surface and is gone.
 */
package com.od105.leafdrift.client;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;

import org.joml.Quaternionf;

/** A leaf, petal or needle drifting down from a leaf block. */
class LeafParticle extends DriftParticle {
    /** Sideways push a tick, swinging round from the leaf's yaw. */
    private static final double SWAY = 0.003;

    private final float spin;
    private final float yaw;
    private float tumble;
    private float prevTumble;
    private boolean landed;

    LeafParticle(class_638 level, double x, double y, double z, int shape) {
        super(level, x, y, z, Kind.LEAF);
        method_18141(sprite("leaf_" + shape));
        field_3847 = 200 + field_3840.method_43048(200);
        field_17867 = 0.06f + 0.04f * field_3840.method_43057();
        // Falls at about one block a second at most.
        field_3844 = 0.1f;
        field_28786 = 0.92f;
        spin = 0.3f * (field_3840.method_43057() - 0.5f);
        yaw = (float) Math.PI * 2 * field_3840.method_43057();
    }

    void petal(int rgb) {
        method_18141(sprite("petal"));
        method_3084((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }

    void needle() {
        method_18141(sprite("needle"));
    }

    @Override
    public void method_3070() {
        prevTumble = tumble;
        if (landed) {
            field_3852 = field_3869 = field_3850 = 0;
        } else {
            tumble += spin;
            field_3852 += SWAY * Math.sin(yaw + field_3866 * 0.15);
            field_3850 += SWAY * Math.cos(yaw + field_3866 * 0.15);
        }
        super.method_3070();
        class_2338 pos = class_2338.method_49637(field_3874, field_3854, field_3871);
        if (field_3851.method_8320(pos).method_27852(class_2246.field_10382)) {
            // The faster it falls, the stronger the ripple, up to 1.
            float strength = Math.min(1, (float) -field_3869 * 20);
            class_310.method_1551().field_1713.method_3058(
                    new RippleParticle(field_3851, field_3874, pos.method_10264() + 1, field_3871, strength, field_17867 * 3));
            method_3085();
        } else if (field_3845 && !landed) {
            landed = true;
            LeafSounds.crunch(field_3874, field_3854, field_3871);
        }
    }

    @Override
    protected void paint(class_4184 camera, float partialTick) {
        class_243 cam = camera.method_19326();
        float px = (float) (class_3532.method_16436(partialTick, field_3858, field_3874) - cam.field_1352);
        float py = (float) (class_3532.method_16436(partialTick, field_3838, field_3854) - cam.field_1351);
        float pz = (float) (class_3532.method_16436(partialTick, field_3856, field_3871) - cam.field_1350);
        float turn = prevTumble + (tumble - prevTumble) * partialTick;
        quad(new Quaternionf().rotateY(yaw).rotateX(turn), px, py, pz, partialTick);
    }
}
