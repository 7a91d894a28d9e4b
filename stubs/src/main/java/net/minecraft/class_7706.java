// Stand-in for Minecraft 1.20.1's ItemGroups (class_7706): the keys of the creative tabs that the
// mod adds to.
package net.minecraft;

import java.util.List;

public class class_7706 {
    public static final class_5321<class_1761> field_40198 = key("redstone_blocks");
    public static final class_5321<class_1761> field_40197 = key("functional_blocks");
    public static final class_5321<class_1761> field_41060 = key("tools_and_utilities");
    public static final class_5321<class_1761> field_41062 = key("ingredients");
    public static final List<class_5321<class_1761>> TABS = List.of(field_40198, field_40197, field_41060, field_41062);

    private static class_5321<class_1761> key(String id) {
        return new class_5321<>(new class_2960("minecraft", "item_group"), new class_2960("minecraft", id));
    }
}
