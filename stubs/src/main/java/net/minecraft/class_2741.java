// Stand-in for Minecraft 1.20.1's Properties (class_2741): the shared block state properties
// that the mod and the stand-in's fluid blocks use.
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_12548 = new class_2746("lit");
    public static final class_2746 field_12508 = new class_2746("waterlogged");
    public static final IntProperty LEVEL_15 = new IntProperty("level", 0, 15);
}
