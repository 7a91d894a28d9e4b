// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): health and what it holds in hand.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private double health = 10.0D;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    /** The game shows break particles to those near; the stand-in has nobody to show them to. */
    public void method_20236(class_1268 hand) {
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        super.method_5647(nbt);
        nbt.putDouble("Health", health);
        nbt.method_10569("HurtTime", 0);
        nbt.method_10569("DeathTime", 0);
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        if (nbt.method_10545("Health")) {
            health = nbt.getDouble("Health");
        }
    }
}
