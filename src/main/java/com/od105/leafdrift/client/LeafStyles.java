/*
 * Decides whether a leaf block gets cherry petals, azalea petals or pine needles on top of its
 * shape, and whether it counts as evergreen. resolve matches three fixed blocks by identity. With
 * shape guessing on, it also looks for blossom and pine words in ids whose path names a leaf.
 * apply and evergreen share one identity cache, so each block's extra is worked out once and kept
 * until clearCache.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafConfig;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/** Leaf-specific extras on top of the generic shapes from LeafShapes. */
final class LeafStyles {
    private static final int CHERRY_PINK = 0xF4B3CC;
    private static final int AZALEA_PINK = 0xC66BC4;

    private enum Extra {
        NONE, CHERRY, AZALEA, PINE
    }

    private static Extra resolve(class_2248 block) {
        if (block == class_2246.field_42731) {
            return Extra.CHERRY;
        } else if (block == class_2246.field_28674) {
            return Extra.AZALEA;
        } else if (block == class_2246.field_9988) {
            return Extra.PINE;
        }
        // With guessing off, only the three fixed blocks keep an extra. A cached answer reflects
        // the setting in force when the block was first resolved.
        if (!LeafConfig.GUESS_SHAPES.get()) {
            return Extra.NONE;
        }
        String path = class_7923.field_41175.method_10221(block).method_12832();
        if (!path.contains("leaves") && !path.contains("leaf")) {
            return Extra.NONE;
        }
        // Blossom words are tried before pine words, so a leaf path containing both "cherry" and
        // "pine" gets CHERRY.
        for (String w : BLOSSOM_WORDS) {
            if (path.contains(w)) {
                return Extra.CHERRY;
            }
        }
        for (String w : PINE_WORDS) {
            if (path.contains(w)) {
                return Extra.PINE;
            }
        }
        return Extra.NONE;
    }

    /**
     * Name fragments for guessing blossom and pine leaves among other mods' leaf blocks.
     */
    private static final String[] BLOSSOM_WORDS = {"sakura", "cherry", "blossom", "jacaranda"};
    private static final String[] PINE_WORDS = {"pine", "fir", "spruce", "larch", "hemlock", "cedar", "redwood"};

    private LeafStyles() {
    }

    private static final Map<class_2248, Extra> CACHE = new IdentityHashMap<>();

    static void clearCache() {
        CACHE.clear();
    }

    /**
     * Extra particle behaviour for this leaf, beyond what the shape buys it: cherry petals,
     * azalea petals, pine needles.
     */
    static void apply(LeafParticle leaf, class_2248 block, class_5819 random) {
        switch (CACHE.computeIfAbsent(block, LeafStyles::resolve)) {
            case CHERRY:
                // Each roll happens only when its config switch is on, because && stops before
                // method_43057 is called. The odds are 0.6 for cherry petals, 0.35 for azalea
                // petals and 0.5 for needles.
                if (LeafConfig.PETALS.get() && random.method_43057() < 0.6f) {
                    leaf.petal(CHERRY_PINK);
                }
                break;
            case AZALEA:
                if (LeafConfig.PETALS.get() && random.method_43057() < 0.35f) {
                    leaf.petal(AZALEA_PINK);
                }
                break;
            case PINE:
                if (LeafConfig.NEEDLES.get() && random.method_43057() < 0.5f) {
                    leaf.needle();
                }
                break;
            default:
                break;
        }
    }

    static boolean evergreen(class_2248 block) {
        return CACHE.computeIfAbsent(block, LeafStyles::resolve) == Extra.PINE;
    }
}
