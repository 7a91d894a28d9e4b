// Stand-in for Minecraft 1.20.1's Enchantment (class_1887). method_8192 is isAcceptableItem, which the
// mod's mixin names through its refmap; the base answer is: any item that takes damage.
package net.minecraft;

public class class_1887 {
    public boolean method_8192(class_1799 stack) {
        return stack.method_7909().getMaxDamage() > 0;
    }

    static void bootstrap() {
        for (String id : new String[]{"unbreaking", "mending", "efficiency"}) {
            class_2378.method_10230(class_7923.field_41176, new class_2960("minecraft", id), new class_1887());
        }
    }
}
