// Stand-in for Fabric Loader's Mixin bootstrap: a java agent that hands the mixin configs of
// every fabric.mod.json to the real Mixin library and lets it transform classes as they load.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static volatile boolean active;

    private MixinAgent() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinService.instrumentation = instrumentation;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (ModMetadata mod : ModMetadata.all()) {
            mod.mixins().forEach(Mixins::addConfiguration);
        }
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || redefined != null) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(name, name, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable e) {
                    // The JVM would drop this and load the class unpatched: fail its load instead.
                    e.printStackTrace();
                    return new byte[]{0};
                }
            }
        });
        active = true;
    }
}
