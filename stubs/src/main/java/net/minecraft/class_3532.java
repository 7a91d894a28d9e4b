// Stand-in for Minecraft 1.20.1's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15374(float radians) {
        // Exact sine; the game uses a lookup table.
        return (float) Math.sin(radians);
    }

    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }
}
