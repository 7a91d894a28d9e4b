/*
 * Covers the shredder, the fuel compressor, and the contained Midas block with its paradox
 * variant. Each machine is placed at the origin of a per-test Fixture, with hoppers nearby to feed
 * or receive items, and fixture.tick advances the world. The contents helper renders every slot as
 * a string, so one list assertion checks a whole inventory. The tests cover face-by-face insert
 * and extract rules, how long operations take, stalls on blocked output, and save and load round
 * trips.
 */
package ixbetra;

import static ixbetra.Fixture.stack;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.entity.ContainedMidasBlockEntity;
import ixbetra.entity.FuelCompressorBlockEntity;
import ixbetra.entity.ShredderBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2614;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class MachinesTest {
    private final Fixture fixture = new Fixture();

    /**
     * Empty slots print as "-", and others as count and id, e.g. "1 minecraft:bone".
     */
    private static List<String> contents(class_1263 inventory) {
        List<String> contents = new ArrayList<>();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            contents.add(inventory.method_5438(slot).method_7960() ? "-" : inventory.method_5438(slot).toString());
        }
        return contents;
    }

    @Nested
    class Shredder {
        /**
         * Nested test instances use the outer instance's fixture, which is built fresh for each
         * test, so every test gets its own world with the shredder at the origin.
         */
        private final ShredderBlockEntity shredder = fixture.place(ItemDuplicator.SHREDDER_BLOCK, fixture.origin);

        @Test
        void trashFromTheTopAndBottlesFromTheSidesBecomeExperienceBottlesAtTheBottom() {
            class_1263 above = fixture.place(class_2246.field_10312, fixture.origin.method_10084());
            class_1263 below = fixture.place(class_2246.field_10312, fixture.origin.method_10074());
            // Two bones go in the hopper above, and two glass bottles pushed in from the west are
            // all accepted.
            above.method_5447(0, stack("minecraft:bone", 2));
            assertTrue(class_2614.transfer(shredder, stack("minecraft:glass_bottle", 2), class_2350.WEST).method_7960());

            // Nine ticks in, nothing has come out yet; the tenth tick finishes the first
            // operation.
            fixture.tick(9);
            assertTrue(below.method_5442());
            fixture.tick(1);
            // The hopper below ticks after the shredder and takes the bottle in the same tick.
            assertEquals(List.of("1 minecraft:bone", "1 minecraft:glass_bottle", "-"), contents(shredder));
            assertEquals("1 minecraft:experience_bottle", below.method_5438(0).toString());
            // Ten more ticks run the second operation, so one operation takes ten ticks and
            // consumes one bone and one bottle.
            fixture.tick(10);
            assertEquals(List.of("-", "-", "-"), contents(shredder));
            assertEquals("2 minecraft:experience_bottle", below.method_5438(0).toString());
        }

        @Test
        void eachSlotTakesItsItemOnlyThroughItsFaces() {
            // Slot 0 takes bones only from the top: a bottle is refused there, and a bone is
            // refused from the north.
            assertFalse(shredder.method_5492(0, stack("minecraft:glass_bottle", 1), class_2350.UP));
            assertFalse(shredder.method_5492(0, stack("minecraft:bone", 1), class_2350.NORTH));
            // Slot 1 takes bottles only from the sides: the top and bottom refuse them, and a bone
            // is refused from the east.
            assertFalse(shredder.method_5492(1, stack("minecraft:glass_bottle", 1), class_2350.UP));
            assertFalse(shredder.method_5492(1, stack("minecraft:glass_bottle", 1), class_2350.DOWN));
            assertFalse(shredder.method_5492(1, stack("minecraft:bone", 1), class_2350.EAST));
            // Output slot 2 cannot be extracted from the south, and it is the only slot exposed
            // downward.
            assertFalse(shredder.method_5493(2, stack("minecraft:experience_bottle", 1), class_2350.SOUTH));
            assertArrayEquals(new int[]{2}, shredder.method_5494(class_2350.DOWN));
            // A bottle pushed from the top comes back whole, because slot 0 will not take it.
            assertEquals(1, class_2614.transfer(shredder, stack("minecraft:glass_bottle", 1), class_2350.UP).method_7947());
        }

        @Test
        void aFullOrForeignOutputStallsWithoutUsingInput() {
            // With 64 experience bottles already in the output, ten ticks run no operation and
            // both inputs stay at 5.
            shredder.method_5447(0, stack("minecraft:bone", 5));
            shredder.method_5447(1, stack("minecraft:glass_bottle", 5));
            shredder.method_5447(2, stack("minecraft:experience_bottle", 64));
            fixture.tick(10);
            assertEquals(List.of("5 minecraft:bone", "5 minecraft:glass_bottle", "64 minecraft:experience_bottle"), contents(shredder));

            // A bone in the output slot blocks too, since an experience bottle cannot stack with
            // it.
            shredder.method_5447(2, stack("minecraft:bone", 1));
            fixture.tick(10);
            assertEquals(List.of("5 minecraft:bone", "5 minecraft:glass_bottle", "1 minecraft:bone"), contents(shredder));
        }

        @Test
        void itsTimerAndItemsSurviveSavingAndLoading() {
            // Seven of the ten ticks pass before the save, so the loaded copy finishes after three
            // more only if the timer carries over.
            shredder.method_5447(0, stack("minecraft:bone", 1));
            shredder.method_5447(1, stack("minecraft:glass_bottle", 1));
            fixture.tick(7);

            // A separate Fixture gives the loaded shredder its own world, so only the saved NBT
            // carries state across.
            Fixture later = new Fixture();
            ShredderBlockEntity loaded = later.place(ItemDuplicator.SHREDDER_BLOCK, later.origin);
            loaded.method_11014(shredder.method_38244());
            later.tick(3);
            assertEquals(List.of("-", "-", "1 minecraft:experience_bottle"), contents(loaded));
        }
    }

    @Nested
    class FuelCompressor {
        private final FuelCompressorBlockEntity compressor = fixture.place(ItemDuplicator.FUEL_COMPRESSOR_BLOCK, fixture.origin);

        @Test
        void nuggetsBecomeIngotsAndIngotsBlocksIngotsFirstInEachOperation() {
            class_1263 below = fixture.place(class_2246.field_10312, fixture.origin.method_10074());
            // Pushing in through several faces fills copper nuggets into slot 0, copper ingots
            // into 1, gold nuggets into 3 and gold ingots into 4; slots 2 and 5 hold blocks.
            class_2614.transfer(compressor, stack("minecraft:copper_nugget", 9), class_2350.UP);
            class_2614.transfer(compressor, stack("minecraft:copper_ingot", 9), class_2350.NORTH);
            class_2614.transfer(compressor, stack("minecraft:gold_nugget", 18), class_2350.UP);
            class_2614.transfer(compressor, stack("minecraft:gold_ingot", 8), class_2350.UP);

            // Tick one: 9 copper ingots become a block and then 9 nuggets become an ingot, leaving
            // 1; gold's 8 ingots are too few, so 9 of 18 nuggets become an ingot, making 9.
            fixture.tick(1);
            // The compressor ticks before the hopper below, which then takes the copper block.
            assertEquals(List.of("-", "1 minecraft:copper_ingot", "-", "9 minecraft:gold_nugget", "9 minecraft:gold_ingot", "-"), contents(compressor));
            assertEquals("1 minecraft:copper_block", below.method_5438(0).toString());
            // Tick two: the 9 gold ingots become a block and the last 9 nuggets become 1 ingot;
            // the block then reaches the hopper's second slot.
            fixture.tick(1);
            assertEquals(List.of("-", "1 minecraft:copper_ingot", "-", "-", "1 minecraft:gold_ingot", "-"), contents(compressor));
            assertEquals("1 minecraft:gold_block", below.method_5438(1).toString());
        }

        @Test
        void paradoxCopperNuggetsCompressAndRedstoneAddsOperations() {
            fixture.world.method_8652(fixture.origin.method_10093(class_2350.EAST), class_2246.field_10002.method_9564(), 3);
            // A redstone block sits to the east, and 64 paradox copper nuggets from the top are
            // all accepted.
            assertTrue(class_2614.transfer(compressor, new class_1799(ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM, 64), class_2350.UP).method_7960());

            // 1, plus 1 for power, plus 2 for the adjacent redstone block: 4 operations.
            fixture.tick(1);
            assertEquals(List.of("28 item-duplicator-iavuw4p2:paradox_copper_nugget", "4 minecraft:copper_ingot", "-", "-", "-", "-"), contents(compressor));
        }

        @Test
        void blockSlotsTakeNothingAndGiveOnlyThroughTheBottom() {
            // The top and the sides expose the nugget and ingot slots 0, 1, 3 and 4; the bottom
            // exposes only block slots 2 and 5.
            assertArrayEquals(new int[]{0, 1, 3, 4}, compressor.method_5494(class_2350.UP));
            assertArrayEquals(new int[]{0, 1, 3, 4}, compressor.method_5494(class_2350.SOUTH));
            assertArrayEquals(new int[]{2, 5}, compressor.method_5494(class_2350.DOWN));
            // Block slot 2 refuses insertion even through the bottom, which exposes it, and copper
            // nugget slot 0 refuses gold nuggets.
            assertFalse(compressor.method_5492(2, stack("minecraft:copper_block", 1), class_2350.DOWN));
            assertFalse(compressor.method_5492(0, stack("minecraft:gold_nugget", 1), class_2350.UP));
            // Gold block slot 5 gives items only through the bottom; ingot slot 1 refuses
            // extraction even downward.
            assertFalse(compressor.method_5493(5, stack("minecraft:gold_block", 1), class_2350.NORTH));
            assertTrue(compressor.method_5493(5, stack("minecraft:gold_block", 1), class_2350.DOWN));
            assertFalse(compressor.method_5493(1, stack("minecraft:copper_ingot", 1), class_2350.DOWN));
        }

        @Test
        void itsInventorySurvivesSavingAndLoading() {
            // One input slot and one output slot hold items, so both kinds are compared after
            // loading.
            compressor.method_5447(0, stack("minecraft:copper_nugget", 5));
            compressor.method_5447(5, stack("minecraft:gold_block", 2));
            FuelCompressorBlockEntity loaded = new FuelCompressorBlockEntity(fixture.origin, compressor.method_11010());
            loaded.method_11014(compressor.method_38244());
            assertEquals(contents(compressor), contents(loaded));
        }
    }

    @Nested
    class ContainedMidas {
        @Test
        void offersSixtyFourGoldNuggetsATickToEveryAdjacentInventory() {
            // The plain Midas block must create its block entity with its own type, distinct from
            // the paradox variant's.
            ContainedMidasBlockEntity midas = fixture.place(ItemDuplicator.CONTAINED_MIDAS_BLOCK, fixture.origin);
            assertSame(ItemDuplicator.CONTAINED_MIDAS_BLOCK_ENTITY_TYPE, midas.getType());
            class_1263 west = fixture.place(class_2246.field_10312, fixture.origin.method_10093(class_2350.WEST));
            class_1263 north = fixture.place(class_2246.field_10312, fixture.origin.method_10093(class_2350.NORTH));
            // The west hopper starts with a bone in slot 0 and 10 nuggets in slot 1, leaving three
            // empty slots.
            west.method_5447(1, stack("minecraft:gold_nugget", 10));
            west.method_5447(0, stack("minecraft:bone", 1));

            // Each neighbour is offered 64 nuggets: the west hopper's slot 1 takes 54 to reach 64
            // and the other 10 start slot 2, while the empty north hopper takes all 64 in slot 0.
            fixture.tick(1);
            // Matching stacks are topped up first, then empty slots take the rest.
            assertEquals(List.of("1 minecraft:bone", "64 minecraft:gold_nugget", "10 minecraft:gold_nugget", "-", "-"), contents(west));
            assertEquals("64 minecraft:gold_nugget", north.method_5438(0).toString());
            // Ticks two to four each add 54 to the partly filled slot and 10 to the next one, so
            // slot 4 reaches 64 on tick four and that tick's last 10 have nowhere to go.
            fixture.tick(4);
            assertEquals(List.of("1 minecraft:bone", "64 minecraft:gold_nugget", "64 minecraft:gold_nugget", "64 minecraft:gold_nugget", "64 minecraft:gold_nugget"), contents(west));
            // What does not fit is not kept for later.
            west.method_5447(4, class_1799.field_8037);
            fixture.tick(1);
            assertEquals("64 minecraft:gold_nugget", west.method_5438(4).toString());
        }

        @Test
        void nuggetsGoOnlyIntoSlotsThatTakeThemThroughTheTouchedFace() {
            fixture.place(ItemDuplicator.CONTAINED_MIDAS_BLOCK, fixture.origin);
            // The duplicator touches the Midas block with its east face, which exposes only fuel
            // slots 1 to 9, and the compressor sits above it.
            class_1263 duplicator = fixture.place(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, fixture.origin.method_10093(class_2350.WEST));
            class_1263 compressor = fixture.place(ItemDuplicator.FUEL_COMPRESSOR_BLOCK, fixture.origin.method_10084());
            fixture.tick(1);
            // The duplicator's target slot takes no fuel; the compressor's bottom face reaches only its block slots.
            assertEquals(List.of("-", "64 minecraft:gold_nugget"), contents(duplicator).subList(0, 2));
            assertTrue(compressor.method_5442());
        }

        @Test
        void theParadoxVariantOffersParadoxCopperNuggetsThroughItsOwnType() {
            ContainedMidasBlockEntity midas = fixture.place(ItemDuplicator.PARADOX_CONTAINED_MIDAS_BLOCK, fixture.origin);
            assertSame(ItemDuplicator.PARADOX_CONTAINED_MIDAS_BLOCK_ENTITY_TYPE, midas.getType());
            // The hopper above receives a full 64 paradox copper nuggets in a single tick.
            class_1263 above = fixture.place(class_2246.field_10312, fixture.origin.method_10084());
            fixture.tick(1);
            assertEquals("64 item-duplicator-iavuw4p2:paradox_copper_nugget", above.method_5438(0).toString());
        }
    }
}
