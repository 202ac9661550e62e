/*
 * Turns the current season into a leaf fall rate and an autumn flag. The season API is found by
 * class name through reflection on first use. Each read goes through current, which caches the
 * season in static fields and asks again only every CHECK_EVERY ticks. When the config switch is
 * off, the classes are missing or a read fails, everything falls back to Season.NONE, which gives
 * the plain rate.
 */
package com.od105.leafdrift.client;

import com.mojang.logging.LogUtils;
import com.od105.leafdrift.LeafConfig;

import java.lang.reflect.Method;

import net.minecraft.class_1937;

import org.slf4j.Logger;

/**
 * Reads the current season from Serene Seasons, so autumn breaks out more leaves and winter
 * holds nearly everything. Looked up by name only, so without the mod installed this does
 * nothing at all.
 */
final class LeafSeasons {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** How many ticks pass between two season reads. */
    private static final int CHECK_EVERY = 100;

    private static Method getSeasonState; // SeasonHelper.getSeasonState(Level)
    private static Method getSeason; // ISeasonState.getSeason()
    private static boolean looked;
    private static boolean available;

    /** Local mirror of Serene Seasons' Season enum, matched up by constant name. */
    private enum Season {
        NONE, SPRING, SUMMER, AUTUMN, WINTER
    }

    private static Season season = Season.NONE;
    /**
     * Long.MIN_VALUE marks "never read", and current tests for it before subtracting, since now -
     * Long.MIN_VALUE would overflow.
     */
    private static long checkedAt = Long.MIN_VALUE;

    private LeafSeasons() {
    }

    /** How fast leaves should fall at the moment. */
    static float rate(class_1937 level) {
        // The fall rate is multiplied by 2.5 in autumn and 0.15 in winter. Spring, summer and NONE
        // all give 1, so with seasons off or unavailable leaves fall at the plain rate.
        return switch (current(level)) {
            case AUTUMN -> 2.5f;
            case WINTER -> 0.15f;
            default -> 1f;
        };
    }

    static boolean autumn(class_1937 level) {
        return current(level) == Season.AUTUMN;
    }

    private static Season current(class_1937 level) {
        if (!LeafConfig.SEASONS.get() || !lookUp()) {
            return Season.NONE;
        }
        long now = level.method_8510();
        // Read right away the first time, then again every CHECK_EVERY ticks or when time went back.
        if (checkedAt == Long.MIN_VALUE || now - checkedAt >= CHECK_EVERY || now < checkedAt) {
            checkedAt = now;
            try {
                Object state = getSeasonState.invoke(null, level);
                // The season is matched by constant name. A name missing from the local enum makes
                // valueOf throw IllegalArgumentException, and the catch below treats that like any
                // other failure.
                season = Season.valueOf(((Enum<?>) getSeason.invoke(state)).name());
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOGGER.warn("Leaf Drift: couldn't read the season from Serene Seasons, ignoring seasons", e);
                // Because looked stays true, clearing available makes lookUp return false on every
                // later call, so current returns NONE from then on without retrying.
                available = false;
                season = Season.NONE;
            }
        }
        return season;
    }

    /** Hooks into Serene Seasons on first use. Anything at all going wrong here means it isn't installed. */
    private static boolean lookUp() {
        if (!looked) {
            looked = true;
            try {
                Class<?> helper = Class.forName("sereneseasons.api.season.SeasonHelper");
                getSeasonState = helper.getMethod("getSeasonState", class_1937.class);
                getSeason = Class.forName("sereneseasons.api.season.ISeasonState").getMethod("getSeason");
                available = true;
            } catch (ReflectiveOperationException | LinkageError e) {
                available = false;
            }
        }
        return available;
    }
}
