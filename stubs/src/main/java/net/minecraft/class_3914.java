// Stand-in for Minecraft 1.20.1's ScreenHandlerContext (class_3914): the world and position a
// container belongs to, if any.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_3914 {
    class_3914 field_17304 = function -> { };

    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return function -> function.accept(world, pos);
    }

    void run(BiConsumer<class_1937, class_2338> function);
}
