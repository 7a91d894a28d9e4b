// Stand-in for Minecraft 1.20.1's RenderLayer (class_1921): a named layer to draw into.
package net.minecraft;

public record class_1921(String name) {
    private static final class_1921 LIGHTNING = new class_1921("lightning");

    public static class_1921 method_23593() {
        return LIGHTNING;
    }
}
