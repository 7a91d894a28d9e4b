// Stand-in for Minecraft 1.20.1's Blocks (class_2246): the vanilla blocks that the mod names and
// the few (stone, water, lava) that runs need as input.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 field_10543 = register("cave_air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 field_10243 = register("void_air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 STONE = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_10205 = register("gold_block", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 6.0F)));
    public static final class_2248 field_27119 = register("copper_block", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 6.0F)));
    public static final class_2248 field_10312 = register("hopper", new HopperBlock(class_4970.class_2251.method_9637().method_9629(3.0F, 4.8F)));
    /**
     * Only replaceable is set; the game's water and lava also have no collision, strength 100 and
     * drop nothing.
     */
    public static final class_2248 WATER = register("water", new FluidBlock(class_3612.WATER, class_3612.FLOWING_WATER, class_4970.class_2251.method_9637().replaceable()));
    public static final class_2248 LAVA = register("lava", new FluidBlock(class_3612.field_15908, class_3612.field_15907, class_4970.class_2251.method_9637().replaceable()));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", id), block);
    }
}
