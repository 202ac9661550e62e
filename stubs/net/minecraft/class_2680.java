// Stand-in for Minecraft's BlockState: one state a block.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public boolean method_26164(class_6862<class_2248> tag) {
        return method_26204.method_40142().method_40220(tag);
    }

    public boolean method_27852(class_2248 other) {
        return method_26204 == other;
    }

    /**
     * Only plain air counts; Minecraft includes cave air.
     */
    public boolean method_26215() {
        return method_26204 == class_2246.field_10124;
    }
}
