/*
 * The mod's options. Each get reads its key from the file loaded last, or gives its default.
 */
package com.od105.leafdrift;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import org.slf4j.Logger;

/** Options from config/leafdrift.properties. */
public final class LeafConfig {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by every Value; get reads it on each call, so a new load changes what all options
     * return without rebuilding them.
     */
    private static final Properties LOADED = new Properties();

    /**
     * Boolean.valueOf is true only for "true" in any case, so "seasons=yes" or a typo reads as
     * false, not as the default.
     */
    public static final Value<Boolean> SEASONS = new Value<>("seasons", true, Boolean::valueOf);
    /** Shape rules separated by commas. */
    public static final Value<List<String>> SHAPES = new Value<>("shapes", List.of(), text -> List.of(text.split(",")));
    public static final Value<Boolean> GUESS_SHAPES = new Value<>("guessShapes", true, Boolean::valueOf);
    public static final Value<Boolean> SOUNDS = new Value<>("sounds", true, Boolean::valueOf);
    /**
     * Double.valueOf throws NumberFormatException on text like "loud", and that happens at get,
     * not at load.
     */
    public static final Value<Double> SOUND_VOLUME = new Value<>("soundVolume", 1.0, Double::valueOf);
    public static final Value<Boolean> PETALS = new Value<>("petals", true, Boolean::valueOf);
    public static final Value<Boolean> NEEDLES = new Value<>("needles", true, Boolean::valueOf);

    private LeafConfig() {
    }

    public static void load(Path file) {
        // Cleared first so that a key dropped from the file goes back to its default; a missing
        // file leaves every option at its default.
        LOADED.clear();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                LOADED.load(reader);
            } catch (IOException e) {
                LOGGER.warn("Leaf Drift: couldn't read {}, using the defaults", file, e);
            }
        }
    }

    public record Value<T>(String key, T fallback, Function<String, T> parse) {
        public T get() {
            String text = LOADED.getProperty(key);
            // Only the whole value is trimmed; for shapes, "a, b" splits into "a" and " b", and an
            // empty value gives one empty entry.
            return text == null ? fallback : parse.apply(text.trim());
        }
    }
}
