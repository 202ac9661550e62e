// Stand-in for Minecraft's Registries, with the blocks by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    public static final Map<class_2960, class_2248> BLOCKS = new HashMap<>();
    public static final class_7922<class_2248> field_41175 = block -> block.id;
}
