// Stand-in for Fabric Loader: once per JVM, registers the vanilla content, then runs every mod's
// "main" entrypoints and after them the "client" ones. The mixins were already handed to the
// real Mixin library by MixinAgent, which every start and test run is given.
package standin;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_7923;

public final class Loader {
    private static List<ModMetadata> mods;

    private Loader() {
    }

    public static synchronized List<ModMetadata> start() {
        if (mods != null) {
            return mods;
        }
        List<ModMetadata> found = ModMetadata.all();
        for (ModMetadata mod : found) {
            if (!mod.mixins().isEmpty() && !MixinAgent.isActive()) {
                throw new IllegalStateException(mod.id() + " has mixins: start the JVM with -javaagent:stubs/target/stubs.jar");
            }
        }
        class_7923.bootstrap();
        for (ModMetadata mod : found) {
            for (String entrypoint : mod.entrypoints("main")) {
                create(entrypoint, ModInitializer.class).onInitialize();
            }
        }
        for (ModMetadata mod : found) {
            for (String entrypoint : mod.entrypoints("client")) {
                create(entrypoint, ClientModInitializer.class).onInitializeClient();
            }
        }
        mods = found;
        return mods;
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
