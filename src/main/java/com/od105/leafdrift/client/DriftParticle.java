/*
 * The base of the mod's particles. The kind picks the render sheet: ripples are translucent, since
 * they fade by alpha. method_3074 keeps the vertex consumer it is given for quad, and calls paint.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafDrift;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.joml.Quaternionf;
import org.joml.Vector3f;

abstract class DriftParticle extends class_4003 {
    enum Kind {
        LEAF, RIPPLE
    }

    private final Kind kind;
    private class_4588 out;

    DriftParticle(class_638 level, double x, double y, double z, Kind kind) {
        super(level, x, y, z);
        this.kind = kind;
    }

    static class_1058 sprite(String name) {
        return class_310.method_1551().method_1549(class_1059.field_17898).apply(LeafDrift.id(name));
    }

    @Override
    public class_3999 method_18122() {
        return kind == Kind.LEAF ? class_3999.field_17828 : class_3999.field_17829;
    }

    @Override
    public void method_3074(class_4588 consumer, class_4184 camera, float partialTick) {
        out = consumer;
        paint(camera, partialTick);
    }

    protected abstract void paint(class_4184 camera, float partialTick);

    /** Writes the corners (+-1, +-1, 0), facing +z, turned by q, scaled and moved to (px, py, pz). */
    void quad(Quaternionf q, float px, float py, float pz, float partialTick) {
        float size = method_18132(partialTick);
        int light = method_3068(partialTick);
        float[] corners = {-1, -1, 1, -1, 1, 1, -1, 1};
        for (int i = 0; i < 8; i += 2) {
            Vector3f c = q.transform(new Vector3f(corners[i], corners[i + 1], 0)).mul(size).add(px, py, pz);
            out.method_22912(c.x, c.y, c.z)
                    .method_22913(corners[i] < 0 ? field_17886.method_4594() : field_17886.method_4577(),
                            corners[i + 1] < 0 ? field_17886.method_4575() : field_17886.method_4593())
                    .method_22915(field_3861, field_3842, field_3859, field_3841)
                    .method_22916(light)
                    .method_1344();
        }
    }
}
