/*
 * Draws a pulsing colored rectangle on the block's z=0 face. Once a target item id is set, it also
 * draws a white frame and that item's icon over the rectangle. The render method picks color and
 * pulse timing from the entity's target and cycle state, fills the rectangle through drawQuad, and
 * then delegates to drawBorder and renderTargetItem. All of it runs inside one push/pop pair on
 * the shared matrix stack.
 */
package ixbetra.client.render;

import ixbetra.entity.ItemDuplicatorBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class ItemDuplicatorBlockEntityRenderer implements class_827<ItemDuplicatorBlockEntity> {
    /**
     * The rectangle is in block-local units: 0.40 wide and 0.44 tall, centered on the face, and
     * set a hair off the z=0 plane so it does not coincide with the face itself.
     */
    private static final float SCREEN_LEFT = 0.30f;
    private static final float SCREEN_RIGHT = 0.70f;
    private static final float SCREEN_BOTTOM = 0.28f;
    private static final float SCREEN_TOP = 0.72f;
    private static final float SCREEN_Z = 0.0015f;

    private final class_918 itemRenderer;

    public ItemDuplicatorBlockEntityRenderer(class_5614.class_5615 context) {
        this.itemRenderer = context.method_43335();
    }

    @Override
    public void method_3569(ItemDuplicatorBlockEntity entity, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay) {
        // Paired with the pop at the end, and no branch between them returns early, so the stack
        // always stays balanced.
        matrices.method_22903();

        // Animation clock in ticks. Without a world it is just tickDelta, which stays between 0
        // and 1, so the idle pulses barely move.
        float worldTime = entity.method_10997() != null ? entity.method_10997().method_8510() + tickDelta : tickDelta;
        String targetId = entity.getTargetItemId();
        boolean hasTarget = targetId != null && !targetId.isEmpty();
        boolean isActive = entity.isCycleActive();

        int red;
        int green;
        int blue;
        int alpha;

        // No target gives an amber pulse with a 40-tick period. Brightness swings between 0.7 and
        // 1.0, so red runs from about 178 up to 255, with green and blue scaled the same way.
        if (!hasTarget) {
            float cycle = (worldTime % 40f) / 40f;
            float pulse = 0.5f + 0.5f * class_3532.method_15374(cycle * (float) (Math.PI * 2.0));
            float brightness = 0.7f + 0.3f * pulse;
            red = class_3532.method_15375(255f * brightness);
            green = class_3532.method_15375(180f * brightness);
            blue = class_3532.method_15375(70f * brightness);
            alpha = 210;
        } else if (!isActive) {
            float cycle = (worldTime % 60f) / 60f;
            float pulse = 0.5f + 0.5f * class_3532.method_15374(cycle * (float) (Math.PI * 2.0));
            float brightness = 0.75f + 0.25f * pulse;
            red = class_3532.method_15375(178.5f * brightness);
            green = class_3532.method_15375(204f * brightness);
            blue = class_3532.method_15375(255f * brightness);
            alpha = 205;
        } else {
            // While a cycle runs, the phase follows duplication progress rather than world time,
            // with one full green pulse per 100 progress units; adding tickDelta smooths the
            // motion between ticks.
            float cycle = (entity.getDuplicationProgress() + tickDelta) / 100f;
            float pulse = 0.5f + 0.5f * class_3532.method_15374(cycle * (float) (Math.PI * 2.0));
            float brightness = 0.7f + 0.3f * pulse;
            red = class_3532.method_15375(63.75f * brightness);
            green = class_3532.method_15375(255f * brightness);
            blue = class_3532.method_15375(102f * brightness);
            alpha = 220;
        }

        drawQuad(vertexConsumers, matrices, SCREEN_LEFT, SCREEN_RIGHT, SCREEN_BOTTOM, SCREEN_TOP, SCREEN_Z, red,
                green, blue, alpha);

        if (hasTarget) {
            // The border's z of 0.0016 sits just above the fill's 0.0015, so the frame lies over
            // the fill's edges.
            drawBorder(vertexConsumers, matrices, SCREEN_LEFT, SCREEN_RIGHT, SCREEN_BOTTOM, SCREEN_TOP,
                    0.0016f);
            renderTargetItem(entity.method_10997(), targetId, matrices, vertexConsumers);
        }

        matrices.method_22909();
    }

    private void renderTargetItem(class_1937 world, String targetId, class_4587 matrices,
            class_4597 vertexConsumers) {
        // An id that cannot be parsed yields null and simply skips the icon.
        class_2960 identifier = class_2960.method_12829(targetId);
        if (identifier == null) {
            return;
        }

        class_1792 item = class_7923.field_41178.method_10223(identifier);
        // The item registry maps unknown ids to its default air entry rather than null, so the air
        // comparison filters out both missing ids and air itself.
        if (item == null || item == class_7923.field_41178.method_10223(new class_2960("minecraft", "air"))) {
            return;
        }

        class_1799 stack = new class_1799(item);

        matrices.method_22903();
        // Centers the icon on the rectangle at (0.5, 0.5), offsets it 0.026 along z, and shrinks
        // it to 35 percent.
        matrices.method_46416(0.5f, 0.5f, 0.026f);
        matrices.method_22905(0.35f, 0.35f, 0.35f);
        // 画像表示用：180度反転して表示方向を調整
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));

        // 15728880: full block and sky light
        itemRenderer.method_23178(
                stack,
                class_811.field_4319,
                15728880,
                class_4608.field_21444,
                matrices,
                vertexConsumers,
                world,
                0);

        // Restores the matrix so the caller's later pop removes only its own push.
        matrices.method_22909();
    }

    private void drawBorder(class_4597 vertexConsumers, class_4587 matrices, float left, float right,
            float bottom, float top, float z) {
        // Each strip is 0.016 wide and lies inside the rectangle, so the frame covers the fill's
        // edge instead of widening it; 255 on every channel makes it opaque white.
        float thickness = 0.016f;
        int color = 255;
        drawQuad(vertexConsumers, matrices, left, right, top - thickness, top, z, color, color, color, color);
        drawQuad(vertexConsumers, matrices, left, right, bottom, bottom + thickness, z, color, color, color, color);
        drawQuad(vertexConsumers, matrices, left, left + thickness, bottom, top, z, color, color, color, color);
        drawQuad(vertexConsumers, matrices, right - thickness, right, bottom, top, z, color, color, color, color);
    }

    private void drawQuad(class_4597 vertexConsumers, class_4587 matrices, float left, float right,
            float bottom, float top, float z, int r, int g, int b, int a) {
        // The buffer is fetched for each quad, and the four corners are emitted bottom-left,
        // bottom-right, top-right, top-left, all transformed by the current top matrix.
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f matrix = matrices.method_23760().method_23761();
        vertexConsumer.method_22918(matrix, left, bottom, z).method_1336(r, g, b, a).method_1344();
        vertexConsumer.method_22918(matrix, right, bottom, z).method_1336(r, g, b, a).method_1344();
        vertexConsumer.method_22918(matrix, right, top, z).method_1336(r, g, b, a).method_1344();
        vertexConsumer.method_22918(matrix, left, top, z).method_1336(r, g, b, a).method_1344();
    }
}
