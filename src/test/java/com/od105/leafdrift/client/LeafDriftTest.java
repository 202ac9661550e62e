/*
 * One test a job. Each test's world starts on a new year, past earlier crunches and season reads.
 */
package com.od105.leafdrift.client;

import static org.junit.jupiter.api.Assertions.*;

import com.od105.leafdrift.LeafConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;
import net.minecraft.client.main.Main;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeafDriftTest {
    /**
     * 4 × 24 × 24000 = 2,304,000 ticks; the season test already expects autumn at YEAR / 2 + 50.
     */
    private static final long YEAR = 4 * 24 * 24000;
    private static final class_2248 GROUND = new class_2248("minecraft:stone");
    /**
     * Static so that it outlives JUnit's new test instance for each test, unlike dir, particles
     * and level.
     */
    private static long year;

    @TempDir
    Path dir;
    /**
     * Taken from the single client instance, so every test shares it; start empties it.
     */
    private final class_702 particles = class_310.method_1551().field_1713;
    private final class_638 level = new class_638();

    @BeforeEach
    void start() throws Exception {
        // No lines writes an empty file, so every option takes its default before LeafShapes
        // reloads.
        config();
        // Cleared because styles are cached per block and may have been worked out under another
        // test's config.
        LeafStyles.clearCache();
        particles.particles.clear();
        level.time = year += YEAR;
        // Stone floor at y 0 over x -2..2; the water strip over x 6..12 catches leaves that start
        // above it, such as one at x 10.5.
        lay(GROUND, -2, 2, 0);
        lay(class_2246.field_10382, 6, 12, 0);
    }

    private void config(String... lines) throws Exception {
        LeafConfig.load(Files.write(dir.resolve("leafdrift.properties"), List.of(lines)));
        LeafShapes.reload();
    }

    private void lay(class_2248 block, int fromX, int toX, int y) {
        for (int x = fromX; x <= toX; x++) {
            for (int z = -2; z <= 2; z++) {
                level.blocks.put(new class_2338(x, y, z), block);
            }
        }
    }

    /** A random that always rolls f and n. */
    private static class_5819 fixed(float f, int n) {
        // Ignores the bound, so n is returned even when it is not below the bound.
        return new class_5819() {
            public float method_43057() {
                return f;
            }

            public int method_43048(int bound) {
                return n;
            }
        };
    }

    private static Main.Drawn draw(DriftParticle particle, double cameraY) {
        Main.Drawn drawn = new Main.Drawn();
        particle.method_3074(drawn, new class_4184(new class_243(0, cameraY, 0)), 0);
        return drawn;
    }

    /** Up or down: the way the quad faces, from the order of its corners. */
    private static float facing(DriftParticle particle, double cameraY) {
        List<Vector3f> c = draw(particle, cameraY).corners;
        // The cross product of the edges from corner 0 to corners 1 and 2 is the quad's normal;
        // for the unturned corners (-1,-1), (1,-1), (1,1) it is (0, 0, 4) times size squared, and
        // its y sign says up or down.
        return new Vector3f(c.get(1)).sub(c.get(0)).cross(new Vector3f(c.get(2)).sub(c.get(0))).y;
    }

    @Test
    void shapeRulesRankExactIdThenTagThenGuess() throws Exception {
        class_2248 redMaple = new class_2248("mymod:red_maple_leaves", class_3481.field_15503);
        class_2248 sugarMaple = new class_2248("mymod:sugar_maple_leaves");
        config("shapes=Bad Id = maple, mymod:red_maple_leaves = Heart, mymod:x = square, #minecraft:leaves = round");
        // Red maple has both an exact id rule and the leaves tag, so 9 shows that the id rule
        // wins; oak has only the tag and gets 5.
        assertEquals(9, LeafShapes.pick(redMaple, fixed(0, 2)));
        assertEquals(5, LeafShapes.pick(class_2246.field_10503, fixed(0, 2)));
        assertEquals(7, LeafShapes.pick(sugarMaple, fixed(0, 2)));
        // Sugar maple has no rule and no tag; a float roll of 0 gives the guessed 7, while 0.9
        // gives the int roll 2.
        assertEquals(2, LeafShapes.pick(sugarMaple, fixed(0.9f, 2)));
        config("guessShapes=false");
        // With guessing off, the int roll 3 comes straight back.
        assertEquals(3, LeafShapes.pick(sugarMaple, fixed(0, 3)));
    }

    @Test
    void seasonsSetTheRateAndAreReadEvery100Ticks() throws Exception {
        // Summer read 50 ticks before autumn holds for 100 ticks.
        long[] times = {YEAR / 2 - 50, YEAR / 2 + 10, YEAR / 2 + 50, YEAR * 3 / 4};
        float[] rates = {1, 1, 2.5f, 0.15f};
        for (int i = 0; i < 4; i++) {
            level.time = times[i];
            assertEquals(rates[i], LeafSeasons.rate(level));
            // Autumn holds only at YEAR / 2 + 50; at three quarters of the year the rate is 0.15
            // and autumn is false.
            assertEquals(i == 2, LeafSeasons.autumn(level));
        }
        config("seasons=false");
        level.time = YEAR / 2 + 200;
        assertEquals(1f, LeafSeasons.rate(level));
        assertFalse(LeafSeasons.autumn(level));
    }

    @Test
    void crunchesOfATickPlayOnceAtTheirAverage() throws Exception {
        LeafSounds.crunch(0, 1, 0);
        LeafSounds.crunch(2, 1, 0);
        LeafSounds.crunch(4, 4, 3);
        LeafSounds.tick(level);
        // The position is the mean of the three crunches: x (0+2+4)/3 = 2, y (1+1+4)/3 = 2, z
        // (0+0+3)/3 = 1.
        assertTrue(level.sounds.get(0).startsWith("sound leafdrift:leaf_crunch at 2.0 2.0 1.0 volume 0.51 "));
        level.time += 4;
        LeafSounds.crunch(0, 1, 0);
        LeafSounds.tick(level);
        level.time += 1;
        LeafSounds.tick(level);
        level.time -= YEAR;
        LeafSounds.crunch(0, 1, 0);
        LeafSounds.tick(level);
        for (String off : new String[] {"soundVolume=0", "sounds=false"}) {
            config(off);
            level.time += 10;
            LeafSounds.crunch(0, 1, 0);
            LeafSounds.tick(level);
        }
        // Besides the first tick's sound, exactly one of the later ticks plays a sound.
        assertEquals(2, level.sounds.size());
    }

    /** The sprites of a new leaf styled for this block, by rolls that always hit. */
    private String styled(class_2248 block) {
        // Emptied so that toString counts only this leaf.
        particles.particles.clear();
        LeafParticle leaf = new LeafParticle(level, 0, 5, 0, 0);
        LeafStyles.apply(leaf, block, fixed(0, 0));
        particles.method_3058(leaf);
        return particles.toString();
    }

    @Test
    void extrasGoByBlockAndGuess() throws Exception {
        assertEquals("{leafdrift:petal=1}", styled(class_2246.field_42731));
        // Element 0 is the leaf that styled just added; alpha stays 1 while red, green and blue
        // take the petal colour.
        assertArrayEquals(new float[] {0xF4 / 255f, 0xB3 / 255f, 0xCC / 255f, 1}, draw((DriftParticle) particles.particles.get(0), 0).color);
        assertEquals("{leafdrift:needle=1}", styled(class_2246.field_9988));
        assertTrue(LeafStyles.evergreen(class_2246.field_9988));
        assertFalse(LeafStyles.evergreen(class_2246.field_10503));
        class_2248 pine = new class_2248("mymod:pine_leaves", class_3481.field_15503);
        assertEquals("{leafdrift:needle=1}", styled(pine));
        config("guessShapes=false");
        // Needed because pine's needle style was cached under the earlier config.
        LeafStyles.clearCache();
        assertEquals("{leafdrift:leaf_0=1}", styled(pine));
    }

    @Test
    void rippleStepsFadesAndFacesTheCamera() {
        RippleParticle ripple = new RippleParticle(level, 0, 1, 0, 1, 0.3f);
        assertSame(class_3999.field_17829, ripple.method_18122());
        // Camera below the ripple at y 1 gives a downward face and camera above an upward one, so
        // the ripple turns to face the viewer.
        assertTrue(facing(ripple, 0) < 0);
        assertTrue(facing(ripple, 3) > 0);
        particles.method_3058(ripple);
        List<String> frames = new ArrayList<>();
        float alpha = 1;
        // Stops early once the manager drops the ripple; the last alpha read is the one drawn just
        // before its final tick.
        for (int tick = 0; tick < 22 && !particles.particles.isEmpty(); tick++) {
            frames.add(particles.toString());
            alpha = draw(ripple, 0).color[3];
            particles.tick();
        }
        assertEquals(List.of("{leafdrift:ripple_0=1}", "{leafdrift:ripple_1=1}", "{leafdrift:ripple_2=1}", "{leafdrift:ripple_3=1}"),
                frames.stream().distinct().toList());
        assertEquals(0, alpha);
        assertTrue(particles.particles.isEmpty());
    }

    @Test
    void leafLandsWithOneCrunchOrRipplesOnWater() {
        LeafParticle leaf = new LeafParticle(level, 0.5, 3, 0.5, 0);
        assertSame(class_3999.field_17828, leaf.method_18122());
        particles.method_3058(leaf);
        // This leaf falls into the water strip at x 10.5, so it ripples and is removed instead of
        // landing.
        particles.method_3058(new LeafParticle(level, 10.5, 3, 0.5, 0));
        float rippleY = 0;
        for (int tick = 0; tick < 150; tick++) {
            particles.tick();
            LeafSounds.tick(level);
            level.time++;
            // The ripple is appended after the leaves, so it is last once it exists.
            if (particles.particles.get(particles.particles.size() - 1) instanceof RippleParticle ripple) {
                rippleY = draw(ripple, 0).corners.get(0).y;
            }
        }
        assertEquals(1, level.sounds.size());
        // The water sits at y 0, so the ripple lies at y 1 relative to a camera at y 0.
        assertEquals(1, rippleY, 1e-6);
        // Only the stone leaf is left; its life of at least 200 ticks outlasts the 150 ticks.
        assertEquals("{leafdrift:leaf_0=1}", particles.toString());
    }

    @Test
    void clientLetsLeavesGoOnlyFromLeavesWithAirBelow() {
        class_310 client = class_310.method_1551();
        client.field_1687 = level;
        client.field_1724 = new class_746(new class_2338(0, 1, 0));
        // Leaves at y 4 over stone and over water, with stone at y 3 under both, so none has air
        // below until tick 300.
        lay(class_2246.field_10503, -2, 2, 4);
        lay(class_2246.field_10503, 8, 10, 4);
        lay(GROUND, -2, 10, 3);
        // Loads config/leafdrift.properties from the working directory, not the temp file, and
        // adds one more listener to the static tick event each time it runs.
        new LeafDriftClient().onInitializeClient();
        boolean ripple = false;
        for (int tick = 0; tick < 2300 && !(ripple && !level.sounds.isEmpty()); tick++) {
            if (tick == 300) {
                assertEquals("{}", particles.toString());
                // Turning y 3 to air lets leaves go: those over x -2..2 land on the stone floor
                // and crunch, and those over x 8..10 ripple in the water.
                lay(class_2246.field_10124, -2, 10, 3);
            }
            level.time++;
            particles.tick();
            // Fires the end-of-tick listeners as Fabric would, after the particles have ticked.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            ripple |= particles.toString().contains("ripple");
        }
        assertTrue(ripple);
        assertFalse(level.sounds.isEmpty());
    }
}
