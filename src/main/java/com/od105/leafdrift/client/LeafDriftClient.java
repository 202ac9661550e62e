/*
 * The client entrypoint. Each tick plays the gathered crunches and lets leaves go from leaf blocks
 * with air below around the player. A new world empties the caches, since its tags can differ.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafConfig;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_5819;
import net.minecraft.class_638;

public final class LeafDriftClient implements ClientModInitializer {
    /** Positions tried a tick, how far from the player, and the plain chance of a leaf. */
    private static final int TRIES = 100;
    private static final int RANGE = 16;
    private static final float CHANCE = 0.2f;

    private class_638 lastLevel;

    @Override
    public void onInitializeClient() {
        LeafConfig.load(Path.of("config", "leafdrift.properties"));
        LeafShapes.reload();
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 client) {
        class_638 level = client.field_1687;
        if (level == null || client.field_1724 == null) {
            return;
        }
        if (level != lastLevel) {
            lastLevel = level;
            LeafShapes.clearCache();
            LeafStyles.clearCache();
        }
        LeafSounds.tick(level);
        class_5819 random = level.field_9229;
        float rate = LeafSeasons.rate(level);
        boolean autumn = LeafSeasons.autumn(level);
        for (int i = 0; i < TRIES; i++) {
            class_2338 pos = client.field_1724.method_24515().method_10069(random.method_43048(2 * RANGE + 1) - RANGE,
                    random.method_43048(2 * RANGE + 1) - RANGE, random.method_43048(2 * RANGE + 1) - RANGE);
            class_2680 state = level.method_8320(pos);
            if (!state.method_26164(class_3481.field_15503) || !level.method_22347(pos.method_10074())) {
                continue;
            }
            class_2248 block = state.method_26204();
            // Evergreens don't shed more in autumn.
            if (random.method_43057() < CHANCE * (autumn && LeafStyles.evergreen(block) ? 1 : rate)) {
                LeafParticle leaf = new LeafParticle(level, pos.method_10263() + random.method_43057(), pos.method_10264() - 0.1,
                        pos.method_10260() + random.method_43057(), LeafShapes.pick(block, random));
                LeafStyles.apply(leaf, block, random);
                client.field_1713.method_3058(leaf);
            }
        }
    }
}
