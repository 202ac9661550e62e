/*
 * Chooses a particle shape index for each falling leaf from the block it comes from. reload parses
 * the config's shape rules into exact-id and tag tables. resolve ranks exact ids first, then tags
 * in rule order, then name guesses, and CACHE keeps each block's answer so that work is done once.
 * pick then mixes that own shape with a random plain one. reload and clearCache both empty CACHE,
 * because its entries depend on the rules and on the guess setting in force when they were
 * resolved.
 */
package com.od105.leafdrift.client;

import com.mojang.logging.LogUtils;
import com.od105.leafdrift.LeafConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;

/** Which shape each leaf block's fall is (0-3 one of the plain shapes, 4-11 one of the named ones). */
final class LeafShapes {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Number of plain shapes, picked from at random. */
    private static final int PLAIN = 4;

    /** Share of leaves that take the block's own shape. */
    private static final float OWN_SHARE = 0.5f;

    /** Nothing known about this leaf apart from it being a leaf. */
    private static final int NONE = -1;

    /** Shape indices by the names used in the shape rules. */
    private static final Map<String, Integer> NAMES = Map.of(
            "slim", 4, "round", 5, "lobed", 6, "maple", 7,
            "tiny", 8, "heart", 9, "oval", 10, "pointed", 11);

    /** Name fragment and shape, tried in order against the block id's path. */
    private static final String[][] GUESSES = {
            {"maple", "maple"},
            {"birch", "round"},
            {"aspen", "round"},
            {"poplar", "round"},
            {"pine", "slim"},
            {"fir", "slim"},
            {"cedar", "slim"},
            {"spruce", "slim"},
            {"redwood", "slim"},
            {"larch", "slim"},
            {"hemlock", "slim"},
            {"cypress", "slim"},
            {"willow", "slim"},
            {"yew", "slim"},
            {"sakura", "oval"},
            {"cherry", "oval"},
            {"blossom", "oval"},
            {"jacaranda", "oval"},
            {"palm", "pointed"},
            {"mahogany", "pointed"},
            {"banana", "pointed"},
            {"mangrove", "pointed"},
            {"eucalyptus", "pointed"},
            {"jungle", "heart"},
            {"linden", "heart"},
            {"lime", "heart"},
            {"acacia", "tiny"},
            {"azalea", "tiny"},
            {"baobab", "tiny"},
            {"olive", "tiny"},
            {"vine", "tiny"},
            {"oak", "lobed"},
    };

    /** Parsed shape rules: exact block ids, and block tags with their shapes. */
    private static final Map<class_2960, Integer> IDS = new HashMap<>();
    /**
     * TAGS and TAG_SHAPES are parallel lists, and the shape for TAGS.get(i) is TAG_SHAPES.get(i).
     * Both are only ever added to together and cleared together.
     */
    private static final List<class_6862<class_2248>> TAGS = new ArrayList<>();
    private static final List<Integer> TAG_SHAPES = new ArrayList<>();

    /** Resolved shape of each leaf block, worked out once per block. */
    private static final Map<class_2248, Integer> CACHE = new IdentityHashMap<>();

    private LeafShapes() {
    }

    /** Reads the shape rules from the config again. */
    static void reload() {
        IDS.clear();
        TAGS.clear();
        TAG_SHAPES.clear();
        // CACHE is emptied as well, otherwise blocks resolved under the old rules would keep their
        // old shapes.
        CACHE.clear();
        for (String entry : LeafConfig.SHAPES.get()) {
            int eq = entry.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String target = entry.substring(0, eq).trim();
            // A rule has the form target=shape. For example, "mymod:red_leaves = Maple" gives the
            // target mymod:red_leaves and, after trim and lowercase, shape 7. A leading # makes
            // the target a tag id. Entries with no '=' are skipped without a warning.
            Integer shape = NAMES.get(entry.substring(eq + 1).trim().toLowerCase(Locale.ROOT));
            boolean tag = target.startsWith("#");
            class_2960 id = class_2960.method_12829(tag ? target.substring(1) : target);
            // Unknown shape names and ids that parse to null are logged and dropped, and the rest
            // of the list still loads.
            if (shape == null || id == null) {
                LOGGER.warn("Leaf Drift: ignoring leaf shape rule '{}' (shapes: {})", entry, NAMES.keySet());
            } else if (tag) {
                TAGS.add(class_6862.method_40092(class_7924.field_41254, id));
                TAG_SHAPES.add(shape);
            } else {
                // If an id repeats, its last rule's shape is kept, because put overwrites the
                // earlier one.
                IDS.put(id, shape);
            }
        }
    }

    static void clearCache() {
        CACHE.clear();
    }

    /** Picks which shape the next drifting leaf of this block gets: its own half the time, a plain one otherwise. */
    static int pick(class_2248 block, class_5819 random) {
        // computeIfAbsent also stores NONE, so a block with no shape is not resolved again until
        // the cache is cleared.
        int own = CACHE.computeIfAbsent(block, LeafShapes::resolve);
        // When a block has its own shape, it is returned when the roll falls below OWN_SHARE,
        // about half the time. A NONE block always falls through to a plain shape.
        if (own != NONE && random.method_43057() < OWN_SHARE) {
            return own;
        }
        return random.method_43048(PLAIN); // one of the plain shapes 0-3
    }

    /** What shape this leaf's bits fall as: shape 4-11, or {@link #NONE}. */
    private static int resolve(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        Integer exact = IDS.get(id);
        if (exact != null) {
            return exact;
        }
        // Tag rules are tried in config order, and the first tag the block has decides its shape.
        for (int i = 0; i < TAGS.size(); i++) {
            if (block.method_40142().method_40220(TAGS.get(i))) {
                return TAG_SHAPES.get(i);
            }
        }
        if (LeafConfig.GUESS_SHAPES.get()) {
            String path = id.method_12832();
            for (String[] guess : GUESSES) {
                if (path.contains(guess[0])) {
                    return NAMES.get(guess[1]);
                }
            }
        }
        return NONE;
    }
}
