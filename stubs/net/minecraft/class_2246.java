// Stand-in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10382 = new class_2248("water");
    public static final class_2248 field_10503 = new class_2248("oak_leaves", class_3481.field_15503);
    public static final class_2248 field_9988 = new class_2248("spruce_leaves", class_3481.field_15503);
    public static final class_2248 field_42731 = new class_2248("cherry_leaves", class_3481.field_15503);
    public static final class_2248 field_28674 = new class_2248("flowering_azalea_leaves", class_3481.field_15503);
}
