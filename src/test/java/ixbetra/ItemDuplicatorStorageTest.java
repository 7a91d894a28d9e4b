/*
 * Checks the duplicator block entity as storage: which faces expose which slots, and what hoppers
 * may insert or extract through them. It also checks that all of its NBT state survives a save and
 * load, that out-of-range saved values are clamped on load, and that its update packet carries the
 * same NBT the save produces. Each test instance gets its own Fixture with a duplicator at the
 * origin, and fixture.tick advances the world so that placed hoppers and the duplicator both run.
 */
package ixbetra;

import static ixbetra.Fixture.stack;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.entity.ItemDuplicatorBlockEntity;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2614;
import net.minecraft.class_2622;

import org.junit.jupiter.api.Test;

class ItemDuplicatorStorageTest {
    private final Fixture fixture = new Fixture();
    private final ItemDuplicatorBlockEntity duplicator = fixture.place(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, fixture.origin);

    @Test
    void hoppersFeedTheTargetFromTheTopAndFuelFromEveryFaceButTakeNothingOut() {
        // One hopper above feeds the block; the one below shows that nothing can be pulled out.
        class_1263 above = fixture.place(class_2246.field_10312, fixture.origin.method_10084());
        class_1263 below = fixture.place(class_2246.field_10312, fixture.origin.method_10074());
        above.method_5447(0, stack("minecraft:diamond", 1));
        above.method_5447(1, stack("minecraft:copper_ingot", 1));
        // After two ticks the diamond sits in target slot 0 and the copper ingot in fuel slot 1,
        // so the top face routes each item by kind.
        fixture.tick(2);
        assertEquals(List.of("1 minecraft:diamond", "1 minecraft:copper_ingot"),
                List.of(duplicator.method_5438(0).toString(), duplicator.method_5438(1).toString()));

        // The top face exposes the target slot and fuel slots 1 to 9; each other face checked
        // exposes only the fuel slots.
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, duplicator.method_5494(class_2350.UP));
        for (class_2350 side : new class_2350[]{class_2350.DOWN, class_2350.NORTH, class_2350.EAST}) {
            assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, duplicator.method_5494(side));
        }
        // Pushed in from the north, the single coal is refused and comes back whole, while all 5
        // gold nuggets are accepted into slot 2, because slot 1 already holds copper.
        assertEquals(1, class_2614.transfer(duplicator, stack("minecraft:coal", 1), class_2350.NORTH).method_7947());
        assertTrue(class_2614.transfer(duplicator, stack("minecraft:gold_nugget", 5), class_2350.NORTH).method_7960());
        assertEquals(5, duplicator.method_5438(2).method_7947());
        // Even through the top face, target slot 0 refuses fuel and fuel slot 1 refuses non-fuel.
        assertFalse(duplicator.method_5492(0, stack("minecraft:gold_nugget", 1), class_2350.UP));
        assertFalse(duplicator.method_5492(1, stack("minecraft:coal", 1), class_2350.UP));
        // Extraction downward is refused, which is why the hopper below ends the test empty.
        assertFalse(duplicator.method_5493(1, duplicator.method_5438(1), class_2350.DOWN));
        assertTrue(below.method_5442());
    }

    @Test
    void savingAndLoadingRestoresEveryFieldAndTheInventory() {
        // A redstone block to the east powers the duplicator, so a cycle is running by the time of
        // the save.
        fixture.world.method_8652(fixture.origin.method_10093(class_2350.EAST), class_2246.field_10002.method_9564(), 3);
        // A target item plus copper and gold fuel, so the saved compound has non-default values in
        // many fields.
        duplicator.method_5447(0, stack("minecraft:diamond", 1));
        duplicator.method_5447(1, stack("minecraft:copper_block", 2));
        duplicator.method_5447(2, stack("minecraft:gold_nugget", 64));
        duplicator.method_5447(3, stack("minecraft:gold_nugget", 7));
        fixture.tick(10);
        // Ten ticks in, progress is above zero, so the save captures a running cycle rather than
        // defaults.
        class_2487 saved = duplicator.method_38244();
        assertTrue(saved.method_10550("DuplicationProgress") > 0);

        // A fresh entity at the same position and state, loaded from the save, must write back an
        // equal compound, so every saved field has to be read back.
        ItemDuplicatorBlockEntity loaded = new ItemDuplicatorBlockEntity(fixture.origin, duplicator.method_11010());
        loaded.method_11014(saved);
        assertEquals(saved, loaded.method_38244());
        assertEquals("7 minecraft:gold_nugget", loaded.method_5438(3).toString());
        // The active-cycle flag is restored from NBT, not only the counters.
        assertTrue(loaded.isCycleActive());
    }

    @Test
    void loadingClampsEachValueToTheRangeTheTickKeeps() {
        class_2487 nbt = new class_2487();
        // Each value lies outside its range: copper 20000 reads back as 9999, negatives as 0,
        // progress 150 as 100, and speed level 12 as 8.
        nbt.method_10569("CopperFuelStored", 20000);
        nbt.method_10569("GoldFuelStored", -4);
        nbt.method_10569("DuplicationProgress", 150);
        nbt.method_10569("PendingCopperDemand", -1);
        nbt.method_10569("CycleRemainingGoldDemand", -2);
        nbt.method_10569("ConfiguredRedstoneSpeedLevel", 12);
        // The buffer compound holds only gold ingots, yet the copper and gold nugget keys come
        // back after the save, so absent buffer fields still get written.
        class_2487 buffer = new class_2487();
        buffer.method_10569("GoldIngotsBuffered", 3);
        nbt.method_10566("FuelBreakdownBuffer", buffer);
        duplicator.method_11014(nbt);

        class_2487 read = duplicator.method_38244();
        assertEquals(List.of(9999, 0, 100, 0, 0, 8), List.of(read.method_10550("CopperFuelStored"), read.method_10550("GoldFuelStored"),
                read.method_10550("DuplicationProgress"), read.method_10550("PendingCopperDemand"),
                read.method_10550("CycleRemainingGoldDemand"), read.method_10550("ConfiguredRedstoneSpeedLevel")));
        class_2487 restored = read.method_10562("FuelBreakdownBuffer");
        assertEquals(3, restored.method_10550("GoldIngotsBuffered"));
        assertTrue(restored.method_10545("CopperNuggetsBuffered") && restored.method_10545("GoldNuggetsBuffered"));
    }

    @Test
    void theUpdatePacketCarriesTheBlockEntitysData() {
        // A book is set as the target; after one tick its id appears as TargetItem in the packet.
        duplicator.method_5447(0, stack("minecraft:book", 1));
        fixture.tick(1);

        // The update packet must be the block-entity data packet for the origin and the
        // duplicator's type, and its NBT must equal the full save.
        class_2622 packet = assertInstanceOf(class_2622.class, duplicator.method_38235());
        assertEquals(fixture.origin, packet.getPos());
        assertSame(ItemDuplicator.ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE, packet.getBlockEntityType());
        assertEquals("minecraft:book", packet.getNbt().method_10558("TargetItem"));
        assertEquals(duplicator.method_38244(), packet.getNbt());
    }
}
