// Stand-in for Minecraft 1.20.1's AbstractBlock (class_4970): the settings and the overridable
// behaviour of every block.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** A waterlogged state holds still water; any other holds no fluid. */
    public class_3610 getFluidState(class_2680 state) {
        return state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)
                ? class_3612.WATER.getDefaultState() : class_3612.EMPTY.getDefaultState();
    }

    public boolean canPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public static class class_2251 {
        boolean air;
        boolean replaceable;
        ToIntFunction<class_2680> luminance = state -> 0;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** The stand-in has no mining or explosions, so strength and tool needs are not kept. */
        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_29292() {
            return this;
        }

        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        public class_2251 air() {
            this.air = true;
            return replaceable();
        }
    }
}
