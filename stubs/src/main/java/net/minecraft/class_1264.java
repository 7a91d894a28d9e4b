// Stand-in for Minecraft 1.20.1's ItemScatterer (class_1264): drops a stack into the world.
package net.minecraft;

public class class_1264 {
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        world.method_8649(new class_1542(world, x, y, z, stack.method_7972()));
    }
}
