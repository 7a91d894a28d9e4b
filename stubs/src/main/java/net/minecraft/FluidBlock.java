// Stand-in host part for Minecraft 1.20.1's FluidBlock: level 0 holds the still source, higher
// levels the flowing fluid; draining a source leaves air and gives its bucket.
package net.minecraft;

public class FluidBlock extends class_2248 implements class_2263 {
    private final class_3611 still;
    private final class_3611 flowing;

    public FluidBlock(class_3611 still, class_3611 flowing, class_4970.class_2251 settings) {
        super(settings);
        this.still = still;
        this.flowing = flowing;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.LEVEL_15);
    }

    @Override
    public class_3610 getFluidState(class_2680 state) {
        return (state.method_11654(class_2741.LEVEL_15) == 0 ? still : flowing).getDefaultState();
    }

    @Override
    public class_1799 method_9700(class_1936 world, class_2338 pos, class_2680 state) {
        if (state.method_11654(class_2741.LEVEL_15) != 0) {
            return class_1799.field_8037;
        }
        world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        return new class_1799(still.method_15774());
    }
}
