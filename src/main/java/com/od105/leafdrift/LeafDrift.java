/*
 * The mod's id, under which its sounds and sprites are named.
 */
package com.od105.leafdrift;

import net.minecraft.class_2960;

public final class LeafDrift {
    public static final String MOD_ID = "leafdrift";

    private LeafDrift() {
    }

    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
