// Stand-in for Minecraft 1.20.1's DrawContext (class_332): paints into an image that a run can
// save as PNG; text is drawn as one block per character, as wide as the text renderer measures.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_332 {
    private final BufferedImage image;

    public class_332(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Fills x1..x2-1, y1..y2-1 with an ARGB colour, blended over what is there. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        float alpha = (color >>> 24) / 255.0F;
        for (int x = Math.max(0, x1); x < Math.min(image.getWidth(), x2); x++) {
            for (int y = Math.max(0, y1); y < Math.min(image.getHeight(), y2); y++) {
                int under = image.getRGB(x, y);
                int blended = 0xFF000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    int channel = Math.round(((color >> shift) & 0xFF) * alpha + ((under >> shift) & 0xFF) * (1 - alpha));
                    blended |= channel << shift;
                }
                image.setRGB(x, y, blended);
            }
        }
    }

    public void drawText(class_327 textRenderer, class_5348 text, int x, int y, int color) {
        String string = text.getString();
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) != ' ') {
                method_25294(x + i * class_327.CHAR_WIDTH, y, x + i * class_327.CHAR_WIDTH + 5, y + 7, color);
            }
        }
    }
}
