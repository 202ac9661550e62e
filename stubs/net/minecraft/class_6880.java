// Stand-in for Minecraft's RegistryEntry: a block's entry holds its tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public interface class_6880<T> {
    boolean method_40220(class_6862<T> tag);

    final class class_6883<T> implements class_6880<T> {
        public final Set<class_6862<T>> tags = new HashSet<>();

        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }
    }
}
