/*
 * Places the duplicator at the fixture origin, gives the player an empty hand, and checks the
 * handler that opens when the block is used. Each test first calls open(), which leaves that
 * handler as the player's current handler. The tests then check the slot layout, which items each
 * slot accepts, how shift-click moves stacks between player and machine slots, and when the
 * handler stops being usable. Each test instance builds its own Fixture, so no world state carries
 * from one test to the next.
 */
package ixbetra;

import static ixbetra.Fixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.entity.ItemDuplicatorBlockEntity;
import ixbetra.screen.ItemDuplicatorManualInputScreenHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

class ItemDuplicatorGuiTest {
    private final Fixture fixture = new Fixture();
    private final ItemDuplicatorBlockEntity duplicator = fixture.place(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, fixture.origin);
    /**
     * The player starts holding the empty stack, so the interaction in open() carries no item.
     */
    private final class_1657 player = fixture.player(class_1799.field_8037);

    /**
     * Simulates a main-hand use on the block's south face and fails the test unless the
     * manual-input handler is now open; every later assertion acts on the returned handler.
     */
    private ItemDuplicatorManualInputScreenHandler open() {
        player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.SOUTH));
        return assertInstanceOf(ItemDuplicatorManualInputScreenHandler.class, player.currentScreenHandler);
    }

    @Test
    void usingTheBlockOpensTheManualInputHandlerOverItsBlockEntity() {
        ItemDuplicatorManualInputScreenHandler handler = open();

        assertSame(duplicator, handler.getInventory());
        assertSame(ItemDuplicator.MANUAL_INPUT_SCREEN_HANDLER_TYPE, handler.getType());
        // 46 slots means the 10 machine slots (0 to 9) come first, then 36 player slots; index 10
        // belonging to the player's inventory confirms that order, which the other tests rely on.
        assertEquals(46, handler.field_7761.size());
        assertSame(player.method_31548(), handler.field_7761.get(10).inventory);
        assertEquals("Item Duplicator", duplicator.method_5476().getString());
    }

    @Test
    void targetSlotTakesOnlyNonFuelAndFuelSlotsOnlyFuel() {
        ItemDuplicatorManualInputScreenHandler handler = open();

        // Slot 0 is the target slot: it takes a diamond but refuses a copper ingot, which counts
        // as fuel.
        assertTrue(handler.field_7761.get(0).method_7680(stack("minecraft:diamond", 1)));
        assertFalse(handler.field_7761.get(0).method_7680(stack("minecraft:copper_ingot", 1)));
        // Every listed copper, gold and paradox nugget form must fit fuel slot 9; the item id is
        // passed as the failure message so a failing entry names itself.
        for (String fuel : new String[]{"minecraft:copper_nugget", "minecraft:copper_ingot", "minecraft:copper_block",
                "minecraft:raw_copper", "minecraft:raw_copper_block", "minecraft:gold_nugget", "minecraft:gold_ingot",
                "minecraft:gold_block", "minecraft:raw_gold", "minecraft:raw_gold_block", "item-duplicator-iavuw4p2:paradox_copper_nugget"}) {
            assertTrue(handler.field_7761.get(9).method_7680(stack(fuel, 1)), fuel);
        }
        // Slot 1, a fuel slot, refuses a non-fuel diamond.
        assertFalse(handler.field_7761.get(1).method_7680(stack("minecraft:diamond", 1)));
    }

    @Test
    void shiftClickRoutesPlayerStacksByKindAndMachineStacksBack() {
        class_1661 inventory = player.method_31548();
        // Inventory slots 9, 10 and 11 appear as handler slots 10, 11 and 12, since the player's
        // main inventory follows the ten machine slots.
        inventory.method_5447(9, stack("minecraft:diamond", 3));
        inventory.method_5447(10, stack("minecraft:gold_nugget", 20));
        inventory.method_5447(11, stack("minecraft:coal", 5));
        ItemDuplicatorManualInputScreenHandler handler = open();

        // Shift-clicking handler slot 10 returns the 3-diamond stack, and all 3 land in target
        // slot 0, leaving the player's slot empty.
        assertEquals(3, handler.method_7601(player, 10).method_7947());
        assertEquals(3, duplicator.method_5438(0).method_7947());
        assertTrue(inventory.method_5438(9).method_7960());

        // Gold nuggets are fuel, so all 20 go into slot 1, the first fuel slot.
        handler.method_7601(player, 11);
        assertEquals(20, duplicator.method_5438(1).method_7947());

        // The target slot holds diamonds, and coal is no fuel: nothing moves.
        assertTrue(handler.method_7601(player, 12).method_7960());
        assertEquals(5, inventory.method_5438(11).method_7947());

        // Machine stacks go back to the player, hotbar end first.
        handler.method_7601(player, 1);
        // The 20 nuggets leave slot 1 and arrive in inventory slot 8, the last hotbar slot, rather
        // than in the main inventory.
        assertTrue(duplicator.method_5438(1).method_7960());
        assertEquals(20, inventory.method_5438(8).method_7947());
    }

    @Test
    void handlerIsUsableOnlyWithinEightBlocksOfThePlacedBlock() {
        ItemDuplicatorManualInputScreenHandler handler = open();
        // Usable right after opening, while the player stands where the interaction left them.
        assertTrue(handler.method_7597(player));

        // Moving along z from 8.4 to 8.6 crosses the usability limit, so these two positions
        // bracket the allowed distance from the block.
        player.method_5808(0.5, 64.5, 8.4, 0.0F, 0.0F);
        assertTrue(handler.method_7597(player));
        player.method_5808(0.5, 64.5, 8.6, 0.0F, 0.0F);
        assertFalse(handler.method_7597(player));

        // Back within range, the handler still becomes unusable once the block at the origin is
        // replaced by a different block state.
        player.method_5808(0.5, 65, 2.5, 0.0F, 0.0F);
        fixture.world.method_8652(fixture.origin, class_2246.field_10124.method_9564(), 3);
        assertFalse(handler.method_7597(player));
    }
}
