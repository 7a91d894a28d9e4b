// Stand-in for Minecraft 1.20.1's Item (class_1792): settings, names through the language file
// and the use hooks that the game calls with a stack in hand.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(getTranslationKey());
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    /** Whether hitting with the item counts as an attack that wears it. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    /** The block the player looks at, within reach; fluids count only as still sources. */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 look = player.getRotationVector();
        for (int step = 0; step <= 100; step++) {
            double distance = step * 0.05D;
            class_2338 pos = class_2338.ofFloored(player.getX() + look.field_1352 * distance,
                    player.getEyeY() + look.field_1351 * distance, player.getZ() + look.field_1350 * distance);
            class_2680 state = world.method_8320(pos);
            class_3610 fluid = state.method_26227();
            if (!state.method_26215() && (fluid.method_15769() || fluid.method_15771())) {
                return new class_3965(class_239.class_240.field_1332, pos, class_2350.UP);
            }
        }
        return new class_3965(class_239.class_240.MISS, class_2338.ofFloored(player.getX(), player.getEyeY(), player.getZ()), class_2350.UP);
    }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        /** The stand-in has no fire or lava damage to items, so this is not kept. */
        public class_1793 method_24359() {
            return this;
        }
    }
}
