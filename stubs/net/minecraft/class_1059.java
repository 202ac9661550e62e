// Stand-in for Minecraft's SpriteAtlasTexture.
package net.minecraft;

public final class class_1059 {
    public static final class_2960 field_17898 = new class_2960("minecraft", "textures/atlas/particles.png");
}
