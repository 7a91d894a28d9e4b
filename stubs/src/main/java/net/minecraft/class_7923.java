// Stand-in for Minecraft 1.20.1's Registries (class_7923). ITEM, BLOCK, FLUID and ENTITY_TYPE
// are defaulted: air, air, empty and pig.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new SimpleRegistry<>("minecraft:air");
    public static final class_7922<class_2248> field_41175 = new SimpleRegistry<>("minecraft:air");
    public static final class_7922<class_3611> field_41173 = new SimpleRegistry<>("minecraft:empty");
    public static final class_7922<class_1299<?>> field_41177 = new SimpleRegistry<>("minecraft:pig");
    public static final class_2378<class_3414> field_41172 = new SimpleRegistry<>(null);
    public static final class_2378<class_1887> field_41176 = new SimpleRegistry<>(null);
    public static final class_2378<class_2591<?>> field_41181 = new SimpleRegistry<>(null);
    public static final class_2378<class_3917<?>> field_41187 = new SimpleRegistry<>(null);

    /** Registers the vanilla content, in the order the entries need each other, once. */
    public static void bootstrap() {
        class_3612.field_15908.getClass();
        class_2246.field_10124.getClass();
        class_1299.PIG.getClass();
        class_1802.field_8162.getClass();
        class_3417.field_15126.getClass();
        class_1887.bootstrap();
    }
}
