// Stand-in for Minecraft's SpriteBillboardParticle, with BillboardParticle's scale.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected class_1058 field_17886;
    /**
     * Fixed at 0.1; Minecraft randomizes the starting scale.
     */
    protected float field_17867 = 0.1f;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_18141(class_1058 sprite) {
        field_17886 = sprite;
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }
}
