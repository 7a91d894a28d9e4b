// Stand-in for Minecraft 1.20.1's Screen (class_437): a title, a size and a text renderer.
package net.minecraft;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_327 field_22793;
    public int width;
    public int height;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** What the client does when the screen opens or the window resizes. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.field_22793 = new class_327();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Darkens the world behind the screen. */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, width, height, 0xC0101010);
    }
}
