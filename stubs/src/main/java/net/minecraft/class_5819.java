// Stand-in for Minecraft 1.20.1's Random (class_5819), over java.util.Random.
package net.minecraft;

/**
 * It offers only a double and a boolean draw, while Minecraft's Random has many more.
 */
public interface class_5819 {
    double method_43058();

    boolean method_43056();

    static class_5819 create(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }
        };
    }
}
