/*
 * Drives a duplicator at the origin by writing its target into slot 0 and fuel items into slots 1
 * and 2, then ticking the world. It reads progress, target, tier and fuel counters through the
 * entity's getters and its saved NBT. Extra duplicators from another sit on the same world 10
 * blocks apart along x, so one tick call advances all of them. The timing used throughout is that
 * fuel is read on the fourth tick and each later tick adds the step size to progress.
 */
package ixbetra;

import static ixbetra.Fixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.entity.ItemDuplicatorBlockEntity;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2614;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.junit.jupiter.api.Test;

class ItemDuplicatorCycleTest {
    private final Fixture fixture = new Fixture();
    private final ItemDuplicatorBlockEntity duplicator = fixture.place(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, fixture.origin);

    /**
     * The target always gets a count of 1, and the fuel stacks get the given counts, all written
     * straight into the three slots.
     */
    private static void load(ItemDuplicatorBlockEntity target, String item, String copper, int copperCount, String gold, int goldCount) {
        target.method_5447(0, stack(item, 1));
        target.method_5447(1, stack(copper, copperCount));
        target.method_5447(2, stack(gold, goldCount));
    }

    /** Another duplicator in the same world, far enough away to share nothing. */
    private ItemDuplicatorBlockEntity another(int x) {
        return fixture.place(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, new class_2338(x, 64, 0));
    }

    /**
     * Returns the stacks of all item entities in the world, in the order getEntities lists them.
     */
    private List<class_1799> drops() {
        return fixture.world.getEntities().stream().filter(class_1542.class::isInstance).map(e -> ((class_1542) e).getStack()).toList();
    }

    @Test
    void aFuelledCycleMakesOneCopyIntoTheInventoryBelowWithBellAndDust() {
        class_2614 hopper = fixture.place(class_2246.field_10312, fixture.origin.method_10074());
        load(duplicator, "minecraft:diamond", "minecraft:copper_nugget", 64, "minecraft:gold_nugget", 64);

        // Fuel is read on the fourth tick, the cycle starts then and runs 100 steps of 1.
        fixture.tick(103);
        // After 103 ticks progress is 99 and the hopper is still empty. The 104th tick completes
        // step 100, puts one diamond into the hopper, leaves the target's single diamond in place
        // and resets progress to 0.
        assertTrue(hopper.method_5442());
        assertEquals(99, duplicator.getDuplicationProgress());
        fixture.tick(1);

        assertTrue(class_1799.method_31577(stack("minecraft:diamond", 1), hopper.method_5438(0)));
        assertEquals(1, hopper.method_5438(0).method_7947());
        assertEquals(1, duplicator.method_5438(0).method_7947());
        assertEquals(0, duplicator.getDuplicationProgress());
        // The bell is the only sound, played once at the origin. The particle count below works
        // out to 300 + 8 + 24 = 332.
        assertEquals(List.of(new class_1937.Sound(null, fixture.origin, class_3417.NOTE_BLOCK_BELL, class_3419.field_15245, 0.8F, 1.2F)),
                fixture.world.getSounds());
        // Three rising specks a step, a ring of 8 at half way, a burst of 24 at the end.
        assertEquals(100 * 3 + 8 + 24, fixture.world.getParticles().size());
        assertTrue(drops().isEmpty());
    }

    @Test
    void theCopyDropsBelowTheBlockWhenNothingBelowTakesIt() {
        // Copper and gold blocks fuel the same 104-tick cycle. With no inventory below, the copy
        // drops as an item at (0.5, 63.5, 0.5), the centre of the block below.
        load(duplicator, "minecraft:diamond", "minecraft:copper_block", 64, "minecraft:gold_block", 64);
        fixture.tick(104);
        class_1542 dropped = (class_1542) fixture.world.getEntities().get(0);
        assertEquals("1 minecraft:diamond", dropped.getStack().toString());
        assertEquals(List.of(0.5, 63.5, 0.5), List.of(dropped.getX(), dropped.getY(), dropped.getZ()));

        // A hopper with every slot holding 64 diamonds cannot take the next copy, so after the
        // next 101 ticks that copy also drops. The compressor after it refuses too, which brings
        // the drop count to 3.
        class_1263 hopper = fixture.place(class_2246.field_10312, fixture.origin.method_10074());
        for (int slot = 0; slot < hopper.method_5439(); slot++) {
            hopper.method_5447(slot, stack("minecraft:diamond", 64));
        }
        fixture.tick(101);
        assertEquals(2, drops().size());

        // A compressor's slots reached from the top take no diamond.
        class_1263 compressor = fixture.place(ItemDuplicator.FUEL_COMPRESSOR_BLOCK, fixture.origin.method_10074());
        fixture.tick(101);
        assertTrue(compressor.method_5442());
        assertEquals(3, drops().size());
    }

    @Test
    void theBlockIsLitWhileATargetIsSetAndAFuelItemIsNoTarget() {
        // With no target the luminance is 3. A copper ingot in slot 0 leaves the target id empty
        // and the property false.
        assertEquals(3, fixture.world.method_8320(fixture.origin).getLuminance());
        duplicator.method_5447(0, stack("minecraft:copper_ingot", 1));
        fixture.tick(1);
        assertEquals("", duplicator.getTargetItemId());
        assertFalse(fixture.world.method_8320(fixture.origin).method_11654(class_2741.field_12548));

        // The lit state follows the target a tick later: it is updated before the slot is read.
        duplicator.method_5447(0, stack("minecraft:book", 1));
        fixture.tick(2);
        assertEquals("minecraft:book", duplicator.getTargetItemId());
        assertTrue(fixture.world.method_8320(fixture.origin).method_11654(class_2741.field_12548));
        assertEquals(6, fixture.world.method_8320(fixture.origin).getLuminance());

        // Clearing the slot takes the same two ticks to bring the luminance back from 6 to 3.
        duplicator.method_5447(0, class_1799.field_8037);
        fixture.tick(2);
        assertEquals(3, fixture.world.method_8320(fixture.origin).getLuminance());
    }

    @Test
    void theTierComesFromTheListsThenFromTheItemsKind() {
        // Each item is set alone for one tick and its tier is read back. Tiers run from 5 down to
        // 1, and the two music discs get different tiers, 4 and 3.
        String[][] tiers = {{"minecraft:elytra", "5"}, {"minecraft:music_disc_pigstep", "4"}, {"minecraft:music_disc_cat", "3"},
                {"minecraft:diamond", "3"}, {"minecraft:book", "2"}, {"minecraft:experience_bottle", "1"}};
        for (String[] tier : tiers) {
            duplicator.method_5447(0, stack(tier[0], 1));
            fixture.tick(1);
            assertEquals(Integer.parseInt(tier[1]), duplicator.getCurrentTargetTier(), tier[0]);
        }
    }

    @Test
    void changingOrClearingTheTargetResetsProgress() {
        load(duplicator, "minecraft:diamond", "minecraft:copper_nugget", 64, "minecraft:gold_nugget", 64);
        // Fuel is read on tick 4 and the first step of 1 lands on tick 5, so 30 ticks give
        // progress 30 - 4 = 26.
        fixture.tick(30);
        assertEquals(26, duplicator.getDuplicationProgress());

        // Coal replaces the diamond. One tick later coal is the target and progress is back to 0.
        duplicator.method_5447(0, stack("minecraft:coal", 1));
        fixture.tick(1);
        assertEquals("minecraft:coal", duplicator.getTargetItemId());
        assertEquals(0, duplicator.getDuplicationProgress());
    }

    @Test
    void adjacentRedstoneBlocksAndPowerLengthenTheStep() {
        load(duplicator, "minecraft:diamond", "minecraft:copper_nugget", 64, "minecraft:gold_nugget", 64);
        fixture.tick(5);
        assertEquals(1, duplicator.getDuplicationProgress());

        // One redstone block: level 1, and it powers the block: 1 + 1 + 1.
        fixture.world.method_8652(fixture.origin.method_10093(class_2350.EAST), class_2246.field_10002.method_9564(), 3);
        fixture.tick(1);
        assertEquals(1 + 3, duplicator.getDuplicationProgress());
        // A second redstone block raises the level to 2, so the step becomes 1 + 2 + 1 = 4 and
        // progress goes from 4 to 8.
        fixture.world.method_8652(fixture.origin.method_10093(class_2350.WEST), class_2246.field_10002.method_9564(), 3);
        fixture.tick(1);
        assertEquals(1 + 3 + 4, duplicator.getDuplicationProgress());
        assertEquals(2, duplicator.getConfiguredRedstoneSpeedLevel());
    }

    @Test
    void goldCoversMissingCopperAtTiersThreeAndFourButNeverAtFive() {
        // Tier 3 (45 copper, 9 gold): 40 copper leaves 5 short, which 3 spare gold covers, not 2.
        load(duplicator, "minecraft:diamond", "minecraft:copper_nugget", 40, "minecraft:gold_nugget", 12);
        ItemDuplicatorBlockEntity shortOfGold = another(10);
        load(shortOfGold, "minecraft:diamond", "minecraft:copper_nugget", 40, "minecraft:gold_nugget", 11);
        // Tier 4 (81 copper, 45 gold) with gold only: 45 + 41 gold pays. Tier 5 never starts so.
        ItemDuplicatorBlockEntity netherStar = another(20);
        load(netherStar, "minecraft:nether_star", "minecraft:gold_block", 2, "minecraft:gold_block", 0);
        ItemDuplicatorBlockEntity elytra = another(30);
        load(elytra, "minecraft:elytra", "minecraft:gold_block", 64, "minecraft:gold_block", 64);

        // All four duplicators read fuel on the same fourth tick. The main one and the nether star
        // start then, and the other two are checked 200 ticks later.
        fixture.tick(4);
        assertTrue(duplicator.isCycleActive());
        assertTrue(netherStar.isCycleActive());
        fixture.tick(200);
        assertFalse(shortOfGold.isCycleActive());
        // The elytra stays the target with progress 0 and never starts, even with 64 gold blocks
        // in each fuel slot.
        assertEquals("minecraft:elytra", elytra.getTargetItemId());
        assertFalse(elytra.isCycleActive());
        assertEquals(0, elytra.getDuplicationProgress());
    }

    @Test
    void fuelIsBrokenDownThroughTheBuffersAndRawItemsOnlyWhileEnoughIsNeeded() {
        // One copper block and three gold ingots meet demands of 20 each. The figures fit nine
        // ingots to a block, nine nuggets to an ingot and one fuel per nugget: copper gives 81 -
        // 20 = 61 = 6 * 9 + 7, and gold gives 27 - 20 = 7 nuggets, with both slots emptied.
        duplicator.method_5447(1, stack("minecraft:copper_block", 1));
        duplicator.method_5447(2, stack("minecraft:gold_ingot", 3));
        duplicator.queueCopperFuelDemand(20);
        duplicator.queueGoldFuelDemand(20);
        fixture.tick(4);

        // The NBT from method_38244 shows the stored fuel, the pending demand and the nested
        // breakdown buffer.
        class_2487 nbt = duplicator.method_38244();
        class_2487 buffer = nbt.method_10562("FuelBreakdownBuffer");
        assertEquals(20, nbt.method_10550("CopperFuelStored"));
        assertEquals(List.of(6, 7), List.of(buffer.method_10550("CopperIngotsBuffered"), buffer.method_10550("CopperNuggetsBuffered")));
        assertTrue(duplicator.method_5438(1).method_7960());
        assertEquals(20, nbt.method_10550("GoldFuelStored"));
        assertEquals(7, buffer.method_10550("GoldNuggetsBuffered"));
        assertTrue(duplicator.method_5438(2).method_7960());

        // A raw item (4 fuel) is taken only while 4 more are needed; a later nugget slot waits.
        ItemDuplicatorBlockEntity rawFed = another(10);
        rawFed.method_5447(1, stack("minecraft:raw_copper", 2));
        rawFed.method_5447(2, stack("minecraft:copper_nugget", 10));
        // A demand of 5 takes one raw copper's 4 and leaves 1 pending. The counts 1 and 10 show
        // the second raw copper and every nugget stayed in their slots.
        rawFed.queueCopperFuelDemand(5);
        fixture.tick(4);
        assertEquals(4, rawFed.method_38244().method_10550("CopperFuelStored"));
        assertEquals(1, rawFed.method_38244().method_10550("PendingCopperDemand"));
        assertEquals(List.of(1, 10), List.of(rawFed.method_5438(1).method_7947(), rawFed.method_5438(2).method_7947()));
    }
}
