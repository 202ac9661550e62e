// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import java.util.function.Function;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_702 field_1713 = new class_702();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** A sprite for each assets/<namespace>/textures/particle/<path>.png. */
    public Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        // Any id gets whole-texture coordinates; Minecraft gives the missing-texture sprite
        // instead.
        return id -> {
            if (class_310.class.getResource("/assets/" + id.namespace() + "/textures/particle/" + id.method_12832() + ".png") == null) {
                System.out.println("missing sprite " + id);
            }
            return new class_1058(id, 0, 1, 0, 1);
        };
    }
}
