// Stand-in for the game: lays leaf canopies, loads the mod as Fabric would and runs the ticks.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

import org.joml.Vector3f;

/** Arguments: [ticks] [day] [leaf block id ...]. */
public final class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info"); // over Maven's -q
        List<String> ids = args.length > 2 ? List.of(args).subList(2, args.length)
                : List.of("oak_leaves", "cherry_leaves", "spruce_leaves", "flowering_azalea_leaves");
        class_310 client = class_310.method_1551();
        class_638 world = new class_638();
        client.field_1687 = world;
        client.field_1724 = new class_746(new class_2338(0, 1, 0));
        world.time = args.length > 1 ? Long.parseLong(args[1]) * 24000 : 0;
        // A canopy of each leaf block, 8 blocks wide, over ground; the first over a pond.
        class_2248 ground = new class_2248("minecraft:grass_block");
        // With the four default ids, west is -16, so x runs from -16 to 15, (x - west) / 8 picks
        // ids 0 to 3, and x below -8 lays water under the first canopy.
        int west = -4 * ids.size();
        for (int x = west; x < -west; x++) {
            class_2960 id = class_2960.method_12829(ids.get((x - west) / 8));
            for (int z = -2; z <= 2; z++) {
                world.blocks.put(new class_2338(x, 0, z), x < west + 8 ? class_2246.field_10382 : ground);
                world.blocks.put(new class_2338(x, 5, z), class_7923.BLOCKS.containsKey(id) ? class_7923.BLOCKS.get(id) : new class_2248(id.toString(), class_3481.field_15503));
            }
        }
        String mod = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // The regex keeps the first class named in the client entrypoint list, read as plain text
        // rather than parsed as JSON.
        String entrypoint = mod.replaceAll("(?s).*\"client\":\\s*\\[\\s*\"([^\"]+).*", "$1");
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        Drawn drawn = new Drawn();
        for (int tick = 1; tick <= (args.length > 0 ? Integer.parseInt(args[0]) : 400); tick++) {
            world.time++;
            client.field_1713.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            drawn.corners.clear();
            client.field_1713.particles.forEach(p -> p.method_3074(drawn, new class_4184(new class_243(0, 3, -10)), 0.5f));
            if (tick % 20 == 0) {
                System.out.println("tick " + tick + ": " + client.field_1713 + ", " + drawn.corners.size() / 4 + " quads");
            }
        }
    }

    /** The corners and the last colour drawn. */
    public static final class Drawn implements class_4588 {
        public final List<Vector3f> corners = new ArrayList<>();
        public float[] color;

        public class_4588 method_22912(double x, double y, double z) {
            corners.add(new Vector3f((float) x, (float) y, (float) z));
            return this;
        }

        public class_4588 method_22913(float u, float v) {
            return this;
        }

        public class_4588 method_22915(float red, float green, float blue, float alpha) {
            color = new float[] {red, green, blue, alpha};
            return this;
        }

        public class_4588 method_22916(int light) {
            return this;
        }

        public void method_1344() {
        }
    }
}
