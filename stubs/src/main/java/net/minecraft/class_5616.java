// Stand-in for Minecraft 1.20.1's BlockEntityRendererFactories (class_5616).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    public static <E extends class_2586> void method_32144(class_2591<? extends E> type, class_5614<E> factory) {
        FACTORIES.put(type, factory);
    }

    /**
     * This lookup exists only in the stub; Minecraft's class has no get.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <E extends class_2586> class_5614<E> get(class_2591<E> type) {
        return (class_5614<E>) FACTORIES.get(type);
    }
}
