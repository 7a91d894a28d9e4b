// Stand-in for Minecraft 1.20.1's BlockEntityType (class_2591): how to create one kind of block
// entity, and for which blocks. The stand-in world creates block entities through their blocks,
// as the game does when one is placed; it loads no chunks, where the game uses the factory.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }
}
