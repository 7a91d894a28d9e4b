// Stand-in for Minecraft 1.20.1's VertexConsumer (class_4588): a position through a matrix, a
// colour, then next.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 vertex(double x, double y, double z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    void method_1344();

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f position = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(position.x(), position.y(), position.z());
    }
}
