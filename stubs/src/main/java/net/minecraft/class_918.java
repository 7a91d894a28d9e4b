// Stand-in for Minecraft 1.20.1's ItemRenderer (class_918): records each item it is asked to
// draw, with where the matrices put it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_918 {
    private final List<Rendered> rendered = new ArrayList<>();

    public record Rendered(class_1799 stack, class_811 mode, int light, int overlay, Matrix4f matrix) {
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        rendered.add(new Rendered(stack.method_7972(), mode, light, overlay, new Matrix4f(matrices.method_23760().method_23761())));
    }

    public List<Rendered> getRendered() {
        return rendered;
    }
}
