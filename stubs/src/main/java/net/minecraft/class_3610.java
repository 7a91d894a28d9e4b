// Stand-in for Minecraft 1.20.1's FluidState (class_3610).
package net.minecraft;

/**
 * Unlike the game's, it carries no level.
 */
public class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {
        return fluid == class_3612.EMPTY;
    }

    public boolean method_15771() {
        return fluid.isStill();
    }

    public class_3611 method_15772() {
        return fluid;
    }
}
