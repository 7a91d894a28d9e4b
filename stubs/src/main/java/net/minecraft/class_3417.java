// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417): the sounds that the mod plays, by
// field or by id.
package net.minecraft;

/**
 * Holds only the few sounds listed here, unlike the game's SoundEvents, which defines every
 * vanilla sound.
 */
public class class_3417 {
    public static final class_3414 field_14834 = register("item.bucket.empty");
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    public static final class_3414 field_15082 = register("block.iron_trapdoor.close");
    public static final class_3414 field_15126 = register("item.bucket.fill");
    public static final class_3414 field_15202 = register("item.bucket.fill_lava");
    public static final class_3414 field_15219 = register("entity.chicken.egg");
    public static final class_3414 STONE_PLACE = register("block.stone.place");
    public static final class_3414 NOTE_BLOCK_BELL = register("block.note_block.bell");

    private static class_3414 register(String id) {
        class_2960 identifier = new class_2960("minecraft", id);
        return class_2378.method_10230(class_7923.field_41172, identifier, new class_3414(identifier));
    }
}
