// Stand-in for Minecraft 1.20.1's EntityType (class_1299): creates entities of one kind.
package net.minecraft;

import java.util.function.BiFunction;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> PIG = register("pig", class_1308::new);
    public static final class_1299<class_1308> GIANT = register("giant", class_1308::new);
    public static final class_1299<class_1657> PLAYER = register("player", null);
    /**
     * ITEM has no factory here, so method_5883 gives null for it, where the game creates an item
     * entity.
     */
    public static final class_1299<class_1542> ITEM = register("item", null);

    @Nullable private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(@Nullable BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String id, @Nullable BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), new class_1299<>(factory));
    }

    @Nullable
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.apply(this, world);
    }

    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }
}
