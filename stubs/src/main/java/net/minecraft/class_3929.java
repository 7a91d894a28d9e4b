// Stand-in for Minecraft 1.20.1's HandledScreens (class_3929): which screen the client builds
// for each screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register screen: " + class_7923.field_41187.method_10221(type));
        }
    }

    /** Builds the screen for an opened handler, as the client does when the server opens one. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 open(M handler, class_1661 inventory, class_2561 title) {
        class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(handler.getType());
        if (provider == null) {
            throw new IllegalStateException("No screen registered for " + class_7923.field_41187.method_10221(handler.getType()));
        }
        return provider.create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<H extends class_1703, S extends class_437> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }
}
