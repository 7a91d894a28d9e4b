// Stand-in host part for Minecraft 1.20.1's IntProperty: an integer property from min to max.
package net.minecraft;

import java.util.stream.IntStream;

public class IntProperty extends class_2769<Integer> {
    public IntProperty(String name, int min, int max) {
        super(name, IntStream.rangeClosed(min, max).boxed().toList());
    }
}
