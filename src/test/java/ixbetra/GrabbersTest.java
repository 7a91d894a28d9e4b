/*
 * Exercises the three grabber items and the captured items they give back, with a nested class for
 * each grabber that holds its own player and the grabber stack in hand. A grab is judged by what
 * it removed from the world, the item that turns up anywhere in the inventory, the damage and
 * cooldown written to the grabber, and the sounds the world recorded. A captured item is put back
 * by clicking the top face of stone at the origin, which lands it at target above. Cooldowns only
 * run down with world ticks, so tests tick before grabbing again.
 */
package ixbetra;

import static ixbetra.Fixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.item.BlockGrabberItem;
import ixbetra.item.CapturedBlockItem;
import ixbetra.item.FluidGrabberItem;
import ixbetra.item.MobGrabberItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class GrabbersTest {
    /** A block that can hold water, and a fluid with no bucket inside a block that cannot be drained. */
    static final class_2248 WATERLOGGABLE = class_2378.method_10230(class_7923.field_41175, new class_2960("test", "waterloggable"),
            new class_2248(class_4970.class_2251.method_9637()) {
                @Override
                protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                    // Adding field_12508 gives this block states with the property both true and
                    // false, which the block and fluid tests set directly.
                    builder.method_11667(class_2741.field_12508);
                }
            });
    /**
     * GOO is registered under the test namespace. GOO_BLOCK's getFluidState returns GOO's default
     * state for every block state, and that is what the fluid grabber finds at target.
     */
    static final class_3611 GOO = class_2378.method_10230(class_7923.field_41173, new class_2960("test", "goo"), new class_3611(null, true));
    static final class_2248 GOO_BLOCK = class_2378.method_10230(class_7923.field_41175, new class_2960("test", "goo"),
            new class_2248(class_4970.class_2251.method_9637().replaceable()) {
                @Override
                public class_3610 getFluidState(class_2680 state) {
                    return GOO.getDefaultState();
                }
            });

    private final Fixture fixture = new Fixture();
    /**
     * target is one block above the origin, the spot where a placement on the origin's top face
     * lands.
     */
    private final class_2338 target = fixture.origin.method_10084();

    private class_1657 player(class_1792 item) {
        class_1657 player = fixture.player(new class_1799(item));
        // This puts the player one block lower than Fixture.player does, at y 64, keeping the same
        // x, z and yaw.
        player.method_5808(0.5, 64, 2.5, 180.0F, 0.0F);
        return player;
    }

    /**
     * Returns the first stack in slot order that holds the item. When no slot holds it, the empty
     * stack is returned, so a missing item makes a later assertion fail instead of this search.
     */
    private static class_1799 found(class_1657 player, class_1792 item) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (player.method_31548().method_5438(slot).method_31574(item)) {
                return player.method_31548().method_5438(slot);
            }
        }
        return class_1799.field_8037;
    }

    private List<String> sounds() {
        // Sound ids come back in the order the world recorded them since the fixture was made, so
        // index 1 is the test's second sound.
        return fixture.world.getSounds().stream().map(sound -> sound.sound().toString()).toList();
    }

    @Nested
    class BlockGrabber {
        private final class_1657 player = player(ItemDuplicator.BLOCK_GRABBER_ITEM);
        /**
         * This is the stack in the player's hand, so the damage and cooldown written by a grab can
         * be read from it afterwards.
         */
        private final class_1799 grabber = player.method_5998(class_1268.MAIN_HAND);

        @Test
        void grabsABlockWithItsPropertiesAndTheCapturedBlockPlacesItBack() {
            class_2680 waterlogged = WATERLOGGABLE.method_9564().method_11657(class_2741.field_12508, true);
            fixture.world.method_8652(target, waterlogged, 3);
            // Hitting the south face of the waterlogged block returns CONSUME, leaves air at
            // target, and puts a captured-block item holding the block's id into the inventory.
            assertEquals(class_1269.CONSUME, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH)));

            assertTrue(fixture.world.method_8320(target).method_26215());
            class_1799 captured = found(player, ItemDuplicator.CAPTURED_BLOCK_ITEM);
            assertEquals("test:waterloggable", captured.method_7969().method_10558("CapturedBlockId"));
            // A single grab costs 1 damage and sets the cooldown to its maximum.
            assertEquals(List.of(1, BlockGrabberItem.MAX_COOLDOWN_TICKS), List.of(grabber.getDamage(), BlockGrabberItem.getCooldownTicks(grabber)));
            assertEquals(List.of("minecraft:block.iron_trapdoor.close"), sounds());

            // Placed against the stone's top face, into the air above it.
            fixture.world.method_8652(fixture.origin, class_2246.STONE.method_9564(), 3);
            player.setStackInHand(class_1268.MAIN_HAND, captured);
            assertEquals(class_1269.CONSUME, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.UP)));
            // The placed state equals the grabbed one, including field_12508 set to true, and the
            // captured stack is used up.
            assertEquals(waterlogged, fixture.world.method_8320(target));
            assertTrue(captured.method_7960());
            assertEquals("minecraft:block.stone.place", sounds().get(1));
        }

        @Test
        void refusesAirKindsAndWhileCoolingDownAndCountsDownInTheInventoryTick() {
            // Each of field_10124, field_10543 and field_10243 is refused with field_5814, and
            // none of the three costs damage.
            for (class_2248 air : new class_2248[]{class_2246.field_10124, class_2246.field_10543, class_2246.field_10243}) {
                fixture.world.method_8652(target, air.method_9564(), 3);
                assertEquals(class_1269.field_5814, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH)));
            }
            assertEquals(0, grabber.getDamage());

            // The first stone is grabbed and then set again, so only the cooldown can stand in the
            // way of the next grab.
            fixture.world.method_8652(target, class_2246.STONE.method_9564(), 3);
            player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH));
            fixture.world.method_8652(target, class_2246.STONE.method_9564(), 3);
            // Nine ticks after the grab, both a block grab and a plain use are still refused. The
            // tenth tick ends the cooldown, and the next grab costs a second point of damage,
            // giving 2 in total.
            fixture.tick(9);
            assertEquals(class_1269.field_5814, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH)));
            assertEquals(class_1269.field_5814, player.interactItem(class_1268.MAIN_HAND));
            fixture.tick(1);
            assertEquals(class_1269.CONSUME, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH)));
            assertEquals(2, grabber.getDamage());
        }

        @Test
        void aCreativeGrabTakesNoDamageAndTheCapturedBlockStaysInHand() {
            // With field_7477 set on the player's abilities, the grab costs no damage. The
            // captured stone is named after the block, and after it is used on the empty target
            // its count is still 1.
            player.method_31549().field_7477 = true;
            fixture.world.method_8652(target, class_2246.STONE.method_9564(), 3);
            player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH));
            assertEquals(0, grabber.getDamage());

            class_1799 captured = found(player, ItemDuplicator.CAPTURED_BLOCK_ITEM);
            assertEquals("Captured Stone", captured.getName().getString());
            player.setStackInHand(class_1268.MAIN_HAND, captured);
            player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(target, class_2350.SOUTH));
            assertEquals(1, captured.method_7947());
        }

        @Test
        void capturedBlockIsRefusedWithoutASpotOrAValidBlock() {
            // Stone fills both the origin and target, so aiming the captured stone at the origin's
            // top face leaves it nowhere to go: it is refused and keeps its count of 1.
            fixture.world.method_8652(fixture.origin, class_2246.STONE.method_9564(), 3);
            fixture.world.method_8652(target, class_2246.STONE.method_9564(), 3);
            class_1799 captured = CapturedBlockItem.createCapturedStack(ItemDuplicator.CAPTURED_BLOCK_ITEM, class_2246.STONE.method_9564());
            player.setStackInHand(class_1268.MAIN_HAND, captured);
            assertEquals(class_1269.field_5814, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.UP)));

            // A captured-block stack built without createCapturedStack stores no block. It is
            // refused and falls back to the unknown-block name.
            class_1799 empty = new class_1799(ItemDuplicator.CAPTURED_BLOCK_ITEM);
            player.setStackInHand(class_1268.MAIN_HAND, empty);
            assertEquals(class_1269.field_5814, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.NORTH)));
            assertEquals("Captured Unknown Block", empty.getName().getString());
            assertEquals(1, captured.method_7947());
        }

        @Test
        void itHasAFlavorLineIsRepairedWithIronAndDoesNotAttack() {
            List<class_2561> tooltip = new ArrayList<>();
            // The first tooltip line carries two formattings. Iron ingots repair the block
            // grabber, gold ingots do not, and method_7873 with the player as both arguments
            // returns false.
            ItemDuplicator.BLOCK_GRABBER_ITEM.method_7851(grabber, fixture.world, tooltip, class_1836.BASIC);
            assertEquals("Picks up a block, state and all", tooltip.get(0).getString());
            assertEquals(List.of(class_124.field_1080, class_124.field_1056), ((class_5250) tooltip.get(0)).getFormatting());
            assertTrue(ItemDuplicator.BLOCK_GRABBER_ITEM.method_7878(grabber, stack("minecraft:iron_ingot", 1)));
            assertFalse(ItemDuplicator.BLOCK_GRABBER_ITEM.method_7878(grabber, stack("minecraft:gold_ingot", 1)));
            assertFalse(ItemDuplicator.BLOCK_GRABBER_ITEM.method_7873(grabber, player, player));
        }
    }

    @Nested
    class MobGrabber {
        private final class_1657 player = player(ItemDuplicator.MOB_GRABBER_ITEM);
        private final class_1799 grabber = player.method_5998(class_1268.MAIN_HAND);

        /**
         * Every mob spawns at (3, 64, 3) with yaw 45, the same custom name and 7 health, so the
         * stored data can be checked against known values.
         */
        private class_1308 mob(class_1299<class_1308> type) {
            class_1308 mob = type.method_5883(fixture.world);
            mob.method_5808(3, 64, 3, 45.0F, 0.0F);
            mob.setCustomName("Wilbur");
            mob.setHealth(7);
            fixture.world.method_8649(mob);
            return mob;
        }

        @Test
        void grabsAMobIntoItsSpawnEggAndSneakingKeepsItsData() {
            class_1308 pig = mob(class_1299.PIG);
            // Without sneaking, the pig is removed from the world and a pig spawn egg turns up,
            // checked with method_7985 false. A second pig right after is refused because of the
            // cooldown.
            assertEquals(class_1269.CONSUME, player.interactEntity(pig, class_1268.MAIN_HAND));
            assertTrue(pig.isRemoved() && !fixture.world.getEntities().contains(pig));
            assertFalse(found(player, class_1802.PIG_SPAWN_EGG).method_7985());
            assertEquals(List.of("minecraft:entity.enderman.teleport"), sounds());
            assertEquals(List.of(1, MobGrabberItem.MAX_COOLDOWN_TICKS), List.of(grabber.getDamage(), MobGrabberItem.getCooldownTicks(grabber)));
            assertEquals(class_1269.field_5814, player.interactEntity(mob(class_1299.PIG), class_1268.MAIN_HAND));

            // Ten ticks end the cooldown. The grabber is put back into the main hand before the
            // sneaking grab, whose egg is then looked up with found.
            fixture.tick(10);
            player.setSneaking(true);
            player.method_31548().method_5448();
            player.setStackInHand(class_1268.MAIN_HAND, grabber);
            player.interactEntity(mob(class_1299.PIG), class_1268.MAIN_HAND);
            // The sneaking grab keeps the name and health in EntityTag, and every key in the list
            // below is absent.
            class_2487 entityTag = found(player, class_1802.PIG_SPAWN_EGG).method_7969().method_10562("EntityTag");
            assertEquals("Wilbur", entityTag.method_10558("CustomName"));
            assertEquals(7.0, entityTag.getDouble("Health"));
            for (String dropped : new String[]{"UUID", "Pos", "Motion", "Rotation", "OnGround", "FallDistance", "PortalCooldown", "HurtTime", "DeathTime"}) {
                assertFalse(entityTag.method_10545(dropped), dropped);
            }
        }

        @Test
        void aTypeWithoutEggBecomesACapturedMobThatSpawnsItBack() {
            // For GIANT the sneaking grab gives a captured-mob item named after the type rather
            // than a spawn egg.
            player.setSneaking(true);
            player.interactEntity(mob(class_1299.GIANT), class_1268.MAIN_HAND);
            class_1799 captured = found(player, ItemDuplicator.CAPTURED_MOB_ITEM);
            assertEquals("Captured Giant", captured.getName().getString());

            fixture.world.method_8652(fixture.origin, class_2246.STONE.method_9564(), 3);
            player.setStackInHand(class_1268.MAIN_HAND, captured);
            // Used on the stone's top face, the item spawns a giant at (0.5, 65, 0.5), the centre
            // of the block above. The giant has yaw 180, the player's rather than the captured
            // mob's 45, keeps its stored name and health, and the item is used up.
            assertEquals(class_1269.CONSUME, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.UP)));
            class_1308 spawned = (class_1308) fixture.world.getEntities().get(fixture.world.getEntities().size() - 1);
            assertSame(class_1299.GIANT, spawned.method_5864());
            assertEquals(List.of(0.5, 65.0, 0.5, 180.0), List.of(spawned.getX(), spawned.getY(), spawned.getZ(), (double) spawned.method_36454()));
            assertEquals(List.of("Wilbur", 7.0), List.of(spawned.getCustomName(), spawned.getHealth()));
            assertTrue(captured.method_7960());
            assertEquals("minecraft:entity.chicken.egg", sounds().get(1));
        }

        @Test
        void aLivingEntityThatIsNoMobPassesAndAnUnknownTypeIsRefused() {
            // A plain player entity is not a class_1308, so the grab answers field_5811 rather
            // than the refusal field_5814.
            assertEquals(class_1269.field_5811, player.interactEntity(new class_1657(fixture.world), class_1268.MAIN_HAND));

            fixture.world.method_8652(fixture.origin, class_2246.STONE.method_9564(), 3);
            // Each stack stores only a CapturedEntityId string. Each of these three ids is refused
            // on the stone's top face.
            for (String id : new String[]{"minecraft:dragon", "Not An Id", "minecraft:player"}) {
                class_1799 captured = new class_1799(ItemDuplicator.CAPTURED_MOB_ITEM);
                captured.method_7948().method_10582("CapturedEntityId", id);
                player.setStackInHand(class_1268.MAIN_HAND, captured);
                assertEquals(class_1269.field_5814, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.UP)), id);
            }
        }
    }

    @Nested
    class FluidGrabber {
        private final class_1657 player = player(ItemDuplicator.FLUID_GRABBER_ITEM);
        private final class_1799 grabber = player.method_5998(class_1268.MAIN_HAND);

        /**
         * Sets the state at target, ticks BlockGrabberItem.MAX_COOLDOWN_TICKS so any earlier
         * cooldown has ended, and empties inventory slot 1. It then uses the grabber with no block
         * hit, expects CONSUME, and returns what landed in slot 1.
         */
        private class_1799 grab(class_2680 state) {
            fixture.world.method_8652(target, state, 3);
            fixture.tick(BlockGrabberItem.MAX_COOLDOWN_TICKS);
            player.method_31548().method_5447(1, class_1799.field_8037);
            assertEquals(class_1269.CONSUME, player.interactItem(class_1268.MAIN_HAND));
            return player.method_31548().method_5438(1);
        }

        @Test
        void takesASourceIntoItsBucketWithTheFittingSound() {
            // Water gives a water bucket and leaves air at target. Lava, grabbed after grab's own
            // ticks, gives a lava bucket, and each fluid plays its own fill sound.
            assertSame(class_1802.WATER_BUCKET, grab(class_2246.WATER.method_9564()).method_7909());
            assertTrue(fixture.world.method_8320(target).method_26215());
            assertEquals(List.of(1, FluidGrabberItem.MAX_COOLDOWN_TICKS), List.of(grabber.getDamage(), FluidGrabberItem.getCooldownTicks(grabber)));
            assertSame(class_1802.LAVA_BUCKET, grab(class_2246.LAVA.method_9564()).method_7909());
            assertEquals(List.of("minecraft:item.bucket.fill", "minecraft:item.bucket.fill_lava"), sounds());
        }

        @Test
        void aWaterloggedBlockOnlyLosesItsWater() {
            // Only field_12508 turns false, and the block itself stays in place.
            grab(WATERLOGGABLE.method_9564().method_11657(class_2741.field_12508, true));
            assertEquals(WATERLOGGABLE.method_9564().method_11657(class_2741.field_12508, false), fixture.world.method_8320(target));
        }

        @Test
        void aFluidWithoutBucketBecomesACapturedFluidThatPlacesItBack() {
            // GOO is taken into a captured-fluid item that stores its id and is named after
            // GOO_BLOCK. Using the item on the stone's top face puts GOO_BLOCK back at target,
            // adds an empty sound and the stone's place sound after the fill sound, and uses the
            // item up.
            class_1799 captured = grab(GOO_BLOCK.method_9564());
            assertTrue(fixture.world.method_8320(target).method_26215());
            assertEquals("test:goo", captured.method_7969().method_10558("CapturedFluidId"));
            assertEquals("Captured " + GOO_BLOCK.method_9518().getString(), captured.getName().getString());

            fixture.world.method_8652(fixture.origin, class_2246.STONE.method_9564(), 3);
            player.setStackInHand(class_1268.MAIN_HAND, captured);
            assertEquals(class_1269.CONSUME, player.interactBlock(class_1268.MAIN_HAND, Fixture.hit(fixture.origin, class_2350.UP)));
            assertSame(GOO_BLOCK, fixture.world.method_8320(target).method_26204());
            assertEquals(List.of("minecraft:item.bucket.fill", "minecraft:item.bucket.empty", "minecraft:block.stone.place"), sounds());
            assertTrue(captured.method_7960());
        }

        @Test
        void flowingFluidOrNothingInSightPasses() {
            // Water at level 2 and a plain field_10124 both answer field_5811, and neither costs
            // the grabber damage.
            fixture.world.method_8652(target, class_2246.WATER.method_9564().method_11657(class_2741.LEVEL_15, 2), 3);
            assertEquals(class_1269.field_5811, player.interactItem(class_1268.MAIN_HAND));
            fixture.world.method_8652(target, class_2246.field_10124.method_9564(), 3);
            assertEquals(class_1269.field_5811, player.interactItem(class_1268.MAIN_HAND));
            assertEquals(0, grabber.getDamage());
        }
    }

    @Test
    void grabbersTakeOnlyUnbreakingAndMendingWhileOtherItemsKeepTheBaseAnswer() {
        class_1887 unbreaking = class_7923.field_41176.method_10223(new class_2960("unbreaking"));
        class_1887 mending = class_7923.field_41176.method_10223(new class_2960("mending"));
        class_1887 efficiency = class_7923.field_41176.method_10223(new class_2960("efficiency"));
        for (class_1792 grabber : new class_1792[]{ItemDuplicator.BLOCK_GRABBER_ITEM, ItemDuplicator.MOB_GRABBER_ITEM, ItemDuplicator.FLUID_GRABBER_ITEM}) {
            assertTrue(unbreaking.method_8192(new class_1799(grabber)));
            assertTrue(mending.method_8192(new class_1799(grabber)));
            assertFalse(efficiency.method_8192(new class_1799(grabber)));
        }
        class_1799 tool = new class_1799(new class_1792(new class_1792.class_1793().method_7895(50)));
        assertTrue(efficiency.method_8192(tool));
        assertFalse(unbreaking.method_8192(stack("minecraft:diamond", 1)));
    }
}
