// Stand-in for Minecraft 1.20.1's Fluids (class_3612): empty, water and lava, still and flowing.
package net.minecraft;

public class class_3612 {
    public static final class_3611 EMPTY = register("empty", new class_3611(null, false));
    /**
     * Unlike the game's, these fluids only name a bucket and never flow.
     */
    public static final class_3609 WATER = register("water", new class_3609("minecraft:water_bucket", true));
    public static final class_3609 FLOWING_WATER = register("flowing_water", new class_3609("minecraft:water_bucket", false));
    public static final class_3609 field_15908 = register("lava", new class_3609("minecraft:lava_bucket", true));
    public static final class_3609 field_15907 = register("flowing_lava", new class_3609("minecraft:lava_bucket", false));

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_10230(class_7923.field_41173, new class_2960("minecraft", id), fluid);
    }
}
