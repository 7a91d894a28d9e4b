// Stand-in host part: a vertex consumer provider that records every finished vertex (layer,
// transformed position, colour), where the game would send them to the GPU.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class VertexRecorder implements class_4597 {
    private final List<Vertex> vertices = new ArrayList<>();

    public record Vertex(class_1921 layer, double x, double y, double z, int red, int green, int blue, int alpha) {
    }

    public List<Vertex> getVertices() {
        return vertices;
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        // Unlike the game's consumers, nothing is drawn: each call makes a new consumer whose
        // colour starts at opaque white and carries over between vertices until set again.
        return new class_4588() {
            private double x;
            private double y;
            private double z;
            private int[] color = {255, 255, 255, 255};

            @Override
            public class_4588 vertex(double x, double y, double z) {
                this.x = x;
                this.y = y;
                this.z = z;
                return this;
            }

            @Override
            public class_4588 method_1336(int red, int green, int blue, int alpha) {
                color = new int[]{red, green, blue, alpha};
                return this;
            }

            @Override
            public void method_1344() {
                vertices.add(new Vertex(layer, x, y, z, color[0], color[1], color[2], color[3]));
            }
        };
    }
}
