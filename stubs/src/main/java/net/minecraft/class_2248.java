// Stand-in for Minecraft 1.20.1's Block (class_2248): builds its states from the properties its
// class appends; the default state has each property's first value until a block sets another.
package net.minecraft;

import com.google.common.collect.ImmutableMap;

public class class_2248 extends class_4970 implements class_1935 {
    class_1792 item;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        // Only the default state is built, whereas the game's block builds every combination of
        // property values into its state manager.
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        ImmutableMap.Builder<class_2769<?>, Comparable<?>> entries = ImmutableMap.builder();
        builder.getProperties().forEach(property -> entries.put(property, property.getValues().get(0)));
        defaultState = new class_2680(this, entries.build());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        return item == null ? class_1802.field_8162 : item;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(getTranslationKey());
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
