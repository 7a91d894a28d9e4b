/*
 * Checks the duplicator's client side by opening its manual input screen and by rendering its
 * block entity. The screen test goes through a real interaction so the player gets a handler id
 * from the server, builds the client handler from MANUAL_INPUT_SCREEN_HANDLER_TYPE, draws into a
 * 400 by 300 context and probes pixel colours at offsets from the centred panel. The renderer
 * tests share render, which records the vertices of the duplicator's face and the item stacks that
 * the item renderer was asked to draw. Targets and cycles come only from writing the entity's
 * slots and ticking the shared world.
 */
package ixbetra;

import static ixbetra.Fixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.client.render.ItemDuplicatorBlockEntityRenderer;
import ixbetra.client.screen.ItemDuplicatorManualInputScreen;
import ixbetra.entity.ItemDuplicatorBlockEntity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;
import net.minecraft.VertexRecorder;

import org.junit.jupiter.api.Test;

class ClientTest {
    private final Fixture fixture = new Fixture();
    /**
     * Each test method runs on a new instance, so it gets its own world with a duplicator at the
     * origin, and slot writes or ticks in one test do not carry over to another.
     */
    private final ItemDuplicatorBlockEntity duplicator = fixture.place(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, fixture.origin);

    @Test
    void theOpenedHandlerGetsTheManualInputScreenDrawnWithItsFramesAndCentredTitle() throws IOException {
        // The player stands south of the origin with nothing in hand and clicks the block's south
        // face, which leaves an open handler and its syncId on the player.
        class_1657 player = fixture.player(class_1799.field_8037);
        player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.SOUTH));
        // The client builds its own handler from the type, with the id the server opened it under.
        class_1703 handler = ItemDuplicator.MANUAL_INPUT_SCREEN_HANDLER_TYPE.create(player.currentScreenHandler.syncId, player.method_31548());
        ItemDuplicatorManualInputScreen screen = assertInstanceOf(ItemDuplicatorManualInputScreen.class,
                class_3929.open(handler, player.method_31548(), duplicator.method_5476()));
        // Fixing the screen at 400 by 300 is what makes the panel offsets used below come out as
        // left 112 and top 73.
        screen.init(400, 300);
        class_332 context = new class_332(400, 300);
        screen.method_25394(context, 0, 0, 0.0F);
        BufferedImage image = context.getImage();
        // The PNG goes to the temp directory so the drawn frame can be looked at when a colour
        // check fails. The assertion only confirms that ImageIO found a png writer.
        assertTrue(ImageIO.write(image, "png", new File(System.getProperty("java.io.tmpdir"), "manual-input-screen.png")));

        // 176 x 154 centred: left 112, top 73.
        int left = 112;
        int top = 73;
        // Across the corner, the pixel just left of the panel is the darkest outline, the panel's
        // own corner is 0x2B2B2B, and one pixel diagonally inside is the lighter 0x3A3A3A fill.
        assertEquals(0xFF0C0C0C, image.getRGB(left - 1, top));
        assertEquals(0xFF2B2B2B, image.getRGB(left, top));
        assertEquals(0xFF3A3A3A, image.getRGB(left + 1, top + 1));
        // Each slot is checked on its top-left diagonal: a dark border at one pixel up and left,
        // the slot fill at the offset itself, and a darker shade one pixel down and right. For the
        // first slot that means pixels (190, 91), (191, 92) and (192, 93).
        for (int[] slot : new int[][]{{79, 19}, {115, 28}, {151, 46}}) {
            assertEquals(List.of(0xFF111111, 0xFF8B8B8B, 0xFF4F4F4F),
                    List.of(image.getRGB(left + slot[0] - 1, top + slot[1] - 1), image.getRGB(left + slot[0], top + slot[1]),
                            image.getRGB(left + slot[0] + 1, top + slot[1] + 1)));
        }
        // A further framed area is checked the same way, with its dark border at panel offset (6,
        // 70) and its fill starting at (7, 71).
        assertEquals(0xFF111111, image.getRGB(left + 6, top + 70));
        assertEquals(0xFF6B6B6B, image.getRGB(left + 7, top + 71));
        // "Item Duplicator" measures 90, so the title starts at (176 - 90) / 2 = 43.
        assertEquals(0xFF3A3A3A, image.getRGB(left + 42, top + 6));
        // Column 42 still shows the panel fill and column 43 shows the text colour, which places
        // the first title pixel exactly at the computed start.
        assertEquals(0xFF404040, image.getRGB(left + 43, top + 6));
        // The player inventory's label sits at 154 - 94 = 60.
        assertEquals(0xFF404040, image.getRGB(left + 8, top + 60));
    }

    /**
     * Gets the renderer factory registered for the duplicator's type and renders the fixture's
     * duplicator once with tick delta 0 and a fresh matrix stack. The isEmpty check proves every
     * push made during rendering was popped. The light value passed here is the same one the
     * idle-target test expects on the drawn item.
     */
    private List<VertexRecorder.Vertex> render(class_918 items) {
        class_827<ItemDuplicatorBlockEntity> renderer = class_5616.get(ItemDuplicator.ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE)
                .create(new class_5614.class_5615(items));
        assertInstanceOf(ItemDuplicatorBlockEntityRenderer.class, renderer);
        VertexRecorder vertices = new VertexRecorder();
        class_4587 matrices = new class_4587();
        renderer.method_3569(duplicator, 0.0F, matrices, vertices, 15728880, class_4608.field_21444);
        assertTrue(matrices.isEmpty());
        return vertices.getVertices();
    }

    @Test
    void theRendererDrawsAnAmberScreenWithoutTarget() {
        class_918 items = new class_918();
        List<VertexRecorder.Vertex> vertices = render(items);

        // With no target the face is one quad spanning x 0.30 to 0.70 and y 0.28 to 0.72 at z
        // 0.0015, in a single amber colour with alpha 210. The expected list reuses the first
        // vertex's layer, so this comparison covers only positions and colours. The layer is then
        // checked by name.
        assertEquals(List.of(
                new VertexRecorder.Vertex(vertices.get(0).layer(), 0.30f, 0.28f, 0.0015f, 216, 153, 59, 210),
                new VertexRecorder.Vertex(vertices.get(0).layer(), 0.70f, 0.28f, 0.0015f, 216, 153, 59, 210),
                new VertexRecorder.Vertex(vertices.get(0).layer(), 0.70f, 0.72f, 0.0015f, 216, 153, 59, 210),
                new VertexRecorder.Vertex(vertices.get(0).layer(), 0.30f, 0.72f, 0.0015f, 216, 153, 59, 210)), vertices);
        assertEquals("lightning", vertices.get(0).layer().name());
        assertTrue(items.getRendered().isEmpty());
    }

    @Test
    void anIdleTargetGetsABlueScreenAWhiteBorderAndTheItemAtAThirdOfItsSize() {
        // One tick is enough for the entity to read slot 0 and take the book as its target.
        duplicator.method_5447(0, stack("minecraft:book", 1));
        fixture.tick(1);
        class_918 items = new class_918();
        List<VertexRecorder.Vertex> vertices = render(items);

        // After the four screen vertices come 16 border vertices. A channel sum of 4 * 255 means
        // red, green, blue and alpha are each 255, and each border z is greater than the screen's
        // z.
        assertEquals(4 + 16, vertices.size());
        VertexRecorder.Vertex screen = vertices.get(0);
        assertTrue(screen.blue() > screen.green() && screen.green() > screen.red() && screen.alpha() == 205, screen.toString());
        assertTrue(vertices.subList(4, 20).stream().allMatch(v -> v.red() + v.green() + v.blue() + v.alpha() == 4 * 255 && v.z() > screen.z()));

        class_918.Rendered item = items.getRendered().get(0);
        // The item is drawn exactly once, in mode field_4319, with the same light value that
        // render passed in.
        assertEquals(List.of("1 minecraft:book", class_811.field_4319, 15728880), List.of(item.stack().toString(), item.mode(), item.light()));
        // The translation (0.5, 0.5, 0.026) centres the item on the face and in front of the
        // screen's 0.0015. The diagonal -0.35, 0.35, -0.35 is a uniform scale of 0.35 combined
        // with a half-turn about y, which flips both x and z.
        assertEquals(List.of(0.5f, 0.5f, 0.026f), List.of(item.matrix().m30(), item.matrix().m31(), item.matrix().m32()));
        assertEquals(-0.35f, item.matrix().m00(), 1e-6f);
        assertEquals(0.35f, item.matrix().m11(), 1e-6f);
        assertEquals(-0.35f, item.matrix().m22(), 1e-6f);
    }

    @Test
    void aRunningCycleGetsAGreenScreenThatPulsesWithProgress() {
        // With only copper nuggets as fuel, the book's cycle is running by the fourth tick.
        duplicator.method_5447(0, stack("minecraft:book", 1));
        duplicator.method_5447(1, stack("minecraft:copper_nugget", 64));
        fixture.tick(4);
        assertTrue(duplicator.isCycleActive());
        VertexRecorder.Vertex atStart = render(new class_918()).get(0);
        // The cycle starts at tick 4 with progress 0, so 25 more ticks leave progress 25, which is
        // a quarter of the 100 steps. By then red has gone from 54 to 63, green from 216 to 255
        // and blue from 86 to 102, while alpha stays at 220.
        assertEquals(List.of(54, 216, 86, 220), List.of(atStart.red(), atStart.green(), atStart.blue(), atStart.alpha()));

        fixture.tick(25);
        VertexRecorder.Vertex atQuarter = render(new class_918()).get(0);
        assertEquals(List.of(63, 255, 102, 220), List.of(atQuarter.red(), atQuarter.green(), atQuarter.blue(), atQuarter.alpha()));
    }
}
