// Stand-in for Minecraft 1.20.1's TextRenderer (class_327): measures text plainly, six pixels a
// character.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_27525(class_5348 text) {
        return text.getString().length() * CHAR_WIDTH;
    }
}
