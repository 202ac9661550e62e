// Stand-in for Minecraft's World: blocks by position (air where none is set), time and random.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final Map<class_2338, class_2248> blocks = new HashMap<>();
    public long time;
    public final class_5819 field_9229 = class_5819.method_43047();

    public long method_8510() {
        return time;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.getOrDefault(pos, class_2246.field_10124));
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }
}
