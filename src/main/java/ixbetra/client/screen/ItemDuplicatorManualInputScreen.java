/*
 * Draws the manual-input container screen from filled rectangles instead of a texture: a panel,
 * one slot frame, a 3 by 3 frame grid and a player-inventory well, with tooltips layered on last.
 */
package ixbetra.client.screen;

import ixbetra.screen.ItemDuplicatorManualInputScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class ItemDuplicatorManualInputScreen extends class_465<ItemDuplicatorManualInputScreenHandler> {
    public ItemDuplicatorManualInputScreen(ItemDuplicatorManualInputScreenHandler handler, class_1661 inventory,
            class_2561 title) {
        super(handler, inventory, title);
        // The panel is 154 pixels tall, and the inventory label sits 94 above the bottom, at y 60.
        this.field_2779 = 154;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centers the title over the panel width; for example, a 176-wide panel and a 60-pixel
        // title give x 58.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int left = this.field_2776;
        int top = this.field_2800;

        context.method_25294(left, top, left + this.field_2792, top + this.field_2779, 0xFF2B2B2B);
        context.method_25294(left + 1, top + 1, left + this.field_2792 - 1, top + this.field_2779 - 1, 0xFF3A3A3A);

        int targetSlotX = left + 79;
        int targetSlotY = top + 19;
        drawSlotFrame(context, targetSlotX, targetSlotY);

        int fuelGridStartX = left + 115;
        int fuelGridStartY = top + 10;
        // Frames sit 18 pixels apart, so the nine outlines cover panel x 114 to 168 and y 9 to 63.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int slotX = fuelGridStartX + col * 18;
                int slotY = fuelGridStartY + row * 18;
                drawSlotFrame(context, slotX, slotY);
            }
        }

        int invX = left + 7;
        int invY = top + 71;
        // 162 pixels is nine 18-pixel columns, and the darker fill one pixel larger on every side
        // forms the outline.
        context.method_25294(invX - 1, invY - 1, invX + 162 + 1, invY + 58 + 1, 0xFF111111);
        context.method_25294(invX, invY, invX + 162, invY + 58, 0xFF6B6B6B);
    }

    private void drawSlotFrame(class_332 context, int slotX, int slotY) {
        // Each frame is an 18-pixel dark square, a 16-pixel light square and a 14-pixel dark
        // center, leaving a one-pixel light bevel.
        context.method_25294(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF111111);
        context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF8B8B8B);
        context.method_25294(slotX + 1, slotY + 1, slotX + 15, slotY + 15, 0xFF4F4F4F);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters here: dim the world first, let the superclass draw the background and
        // slots, then draw tooltips last so they sit on top.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

}
