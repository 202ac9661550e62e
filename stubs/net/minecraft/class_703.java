// Stand-in for Minecraft's Particle: ticked and moved plainly.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858, field_3838, field_3856, field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected int field_3866, field_3847 = 100;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected float field_3841 = 1, field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3844, field_28786 = 0.98f;
    protected boolean field_3862 = true, field_3845;
    boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3851 = world;
        field_3858 = field_3874 = x;
        field_3838 = field_3854 = y;
        field_3856 = field_3871 = z;
    }

    public void method_3084(float red, float green, float blue) {
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    public void method_3085() {
        dead = true;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        // No ground slow-down; Minecraft also scales x and z by 0.7 when on the ground.
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    /** Stops on top of any block but air and water. */
    public void method_3069(double dx, double dy, double dz) {
        // Checks one block only; Minecraft collides with block shapes.
        class_2338 pos = class_2338.method_49637(field_3874 + dx, field_3854 + dy, field_3871 + dz);
        class_2680 state = field_3851.method_8320(pos);
        field_3845 = field_3862 && dy < 0 && !state.method_26215() && !state.method_27852(class_2246.field_10382);
        field_3874 += dx;
        field_3854 = field_3845 ? pos.method_10264() + 1 : field_3854 + dy;
        field_3871 += dz;
    }

    /**
     * Always full bright; Minecraft reads the light at the particle's position.
     */
    protected int method_3068(float tickDelta) {
        return 0xF000F0;
    }

    public abstract void method_3074(class_4588 out, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();
}
