// Stand-in for Minecraft's ParticleManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_702 {
    public final List<class_703> particles = new ArrayList<>();

    /**
     * Added at once; Minecraft queues new particles until the next tick.
     */
    public void method_3058(class_703 particle) {
        particles.add(particle);
    }

    public void tick() {
        List.copyOf(particles).forEach(class_703::method_3070);
        particles.removeIf(particle -> particle.dead);
    }

    /** The particles counted by sprite. */
    @Override
    public String toString() {
        Map<String, Integer> counts = new TreeMap<>();
        particles.forEach(particle -> counts.merge(((class_4003) particle).field_17886.id().toString(), 1, Integer::sum));
        return counts.toString();
    }
}
