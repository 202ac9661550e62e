// Stand-in for Minecraft's Block, with its id and tags.
package net.minecraft;

import java.util.List;

public class class_2248 {
    final class_2960 id;
    private final class_6880.class_6883<class_2248> entry = new class_6880.class_6883<>();

    @SafeVarargs
    public class_2248(String id, class_6862<class_2248>... tags) {
        this.id = class_2960.method_12829(id);
        entry.tags.addAll(List.of(tags));
        // Tags fixed here; Minecraft loads them from data packs.
        class_7923.BLOCKS.put(this.id, this);
    }

    public class_6880.class_6883<class_2248> method_40142() {
        return entry;
    }
}
