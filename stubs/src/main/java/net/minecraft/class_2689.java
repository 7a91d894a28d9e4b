// Stand-in for Minecraft 1.20.1's StateManager (class_2689): its Builder collects the
// properties that a block's states carry.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2689 {
    public static class class_2690<O, S> {
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            Collections.addAll(this.properties, properties);
            return this;
        }

        public List<class_2769<?>> getProperties() {
            return properties;
        }
    }
}
