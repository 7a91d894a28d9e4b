// Stand-in for Minecraft 1.20.1's Registry (class_2378): ids mapped to values, both ways.
package net.minecraft;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return ((SimpleRegistry<V>) registry).add(id, entry);
    }

    @Nullable
    class_2960 method_10221(T value);

    @Nullable
    T method_10223(@Nullable class_2960 id);

    boolean method_10250(class_2960 id);

    Set<class_2960> getIds();
}
