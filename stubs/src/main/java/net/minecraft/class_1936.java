// Stand-in for Minecraft 1.20.1's WorldAccess (class_1936): a world that can also be changed.
package net.minecraft;

public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
