// Stand-in for Minecraft 1.20.1's Items (class_1802): the vanilla items that the mod names, by
// field or by id (fuels, the duplicator's tier lists), and the few that runs need as input.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    public static final class_1792 field_8287 = register("experience_bottle");
    public static final class_1792 field_8397 = register("gold_nugget");
    public static final class_1792 field_8469 = register("glass_bottle");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_27022 = register("copper_ingot");
    public static final class_1792 WATER_BUCKET = register("water_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 LAVA_BUCKET = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 PIG_SPAWN_EGG = register("pig_spawn_egg", new class_1826(class_1299.PIG, new class_1792.class_1793()));

    static {
        // Each id here becomes a plain item with default settings. In the game, trident and elytra
        // take damage, totem_of_undying stacks to one, ender_pearl to sixteen, and obsidian or
        // beacon are block items.
        for (String id : ("copper_nugget raw_copper raw_copper_block raw_gold raw_gold_block coal leather feather bone string"
                + " paper book diamond ender_pearl blaze_rod ghast_tear echo_shard magma_cream obsidian prismarine"
                + " netherite_ingot netherite_scrap ancient_debris trident nether_star shulker_shell elytra beacon"
                + " totem_of_undying heart_of_the_sea sponge dragon_egg dragon_head").split(" ")) {
            register(id);
        }
        for (String id : new String[]{"music_disc_otherside", "music_disc_pigstep", "music_disc_cat"}) {
            register(id, new class_1813(new class_1792.class_1793()));
        }
        for (class_2248 block : new class_2248[]{class_2246.field_27119, class_2246.field_10205}) {
            register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
        }
    }

    private static class_1792 register(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }
}
