// Stand-in for Minecraft 1.20.1's BlockEntityType (class_2591): one kind of block entity, told
// apart by identity. The stand-in world creates block entities through their blocks, as the game
// does when one is placed; it loads no chunks, so the factory and blocks the game keeps are not kept.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
    }
}
