// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): the server's world, which also
// records the particles it sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final List<Particle> particles = new ArrayList<>();

    public record Particle(class_2394 effect, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
    }

    public class_3218() {
        super(false);
    }

    public int method_14199(class_2394 effect, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new Particle(effect, x, y, z, count, deltaX, deltaY, deltaZ, speed));
        return count;
    }

    public List<Particle> getParticles() {
        return particles;
    }
}
