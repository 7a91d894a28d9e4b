/*
 * Runs a duplication machine inside one block entity. Slot 0 selects a target item by its registry
 * id, and slots 1 to 9 hold copper and gold fuel items. Each cycle reserves a tier-dependent
 * amount of stored copper and gold fuel units, advances progress to 100 and then emits one copy of
 * the target below the block. tick sets the order of work: lit state, speed level, a hopper check
 * every 20 calls, target sync, fuel intake every 4 calls, then the cycle itself. When a cycle
 * cannot reserve its fuel, it queues the cost as pending demand, and later intake passes meet that
 * demand from the breakdown buffer and then the fuel slots. method_11007 and method_11014 save and
 * restore every field listed below under matching keys.
 */
package ixbetra.entity;

import ixbetra.ItemDuplicator;
import ixbetra.screen.ItemDuplicatorManualInputScreenHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1813;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2614;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Exposes slot 0 plus the fuel slots through the class_1278 methods near the end. Faces may insert
 * into these slots but may never extract from them.
 */
public class ItemDuplicatorBlockEntity extends class_2586 implements class_1278, class_3908 {
	/**
	 * Caps the stored fuel of each metal and each pending demand. The intake loops, both queue
	 * methods and method_11014 all clamp to this value.
	 */
	private static final int MAX_FUEL = 9999;
	/**
	 * Counted in tick calls, so checkForHoppers runs on every 20th server-side call.
	 */
	private static final int HOPPER_CHECK_INTERVAL = 20;
	/**
	 * Fuel intake runs on every 4th call, so items placed in fuel slots are credited with up to 4
	 * calls of delay.
	 */
	private static final int INPUT_READ_INTERVAL = 4;
	/**
	 * One raw ore item adds 4 units directly. A raw block adds 4 * 9 = 36 units. Neither passes
	 * through the breakdown buffer.
	 */
	private static final int RAW_FUEL_VALUE = 4;
	private static final int RAW_BLOCK_FUEL_VALUE = RAW_FUEL_VALUE * 9;
	/**
	 * One ingot breaks into 9 buffered nuggets and one block into 9 buffered ingots. The same
	 * value also caps the progress step at 9 per tick.
	 */
	private static final int FRACTURE_COUNT = 9;
	private static final class_2390 GOLD_DUST = new class_2390(new Vector3f(1.0F, 0.82F, 0.20F), 1.0F);
	private static final class_2390 COPPER_DUST = new class_2390(new Vector3f(0.78F, 0.45F, 0.20F), 1.0F);
	/**
	 * Number of particles in the ring shown when progress crosses 50. The ring angle step is 2π /
	 * 8, that is 45 degrees.
	 */
	private static final int RING_PARTICLE_COUNT = 8;
	private static final int MAX_REDSTONE_SPEED_LEVEL = 8;
	private static final String COPPER_NUGGET_ID = "minecraft:copper_nugget";
	private static final String RAW_COPPER_ID = "minecraft:raw_copper";
	private static final String RAW_COPPER_BLOCK_ID = "minecraft:raw_copper_block";
	private static final String COPPER_INGOT_ID = "minecraft:copper_ingot";
	private static final String COPPER_BLOCK_ID = "minecraft:copper_block";
	private static final String GOLD_NUGGET_ID = "minecraft:gold_nugget";
	private static final String RAW_GOLD_ID = "minecraft:raw_gold";
	private static final String RAW_GOLD_BLOCK_ID = "minecraft:raw_gold_block";
	private static final String GOLD_INGOT_ID = "minecraft:gold_ingot";
	private static final String GOLD_BLOCK_ID = "minecraft:gold_block";
	/**
	 * Slot layout: slot 0 selects the target, and slots 1 to 9 hold fuel. FUEL_SLOT_END_EXCLUSIVE
	 * is one past the last fuel slot.
	 */
	private static final int MANUAL_INPUT_SLOT = 0;
	private static final int FUEL_SLOT_START = 1;
	private static final int FUEL_SLOT_END_EXCLUSIVE = 10;
	private static final int TIER_1 = 1;
	private static final int TIER_2 = 2;
	private static final int TIER_3 = 3;
	private static final int TIER_4 = 4;
	private static final int TIER_5 = 5;
	/**
	 * Costs per cycle, in copper and gold units. Tier 1 costs 5 copper, tier 2 costs 18 copper,
	 * tier 3 costs 45 copper and 9 gold, tier 4 costs 81 copper and 45 gold, and tier 5 costs 250
	 * of each.
	 */
	private static final int TIER_1_CFU = 5;
	private static final int TIER_1_GFU = 0;
	private static final int TIER_2_CFU = 18;
	private static final int TIER_2_GFU = 0;
	private static final int TIER_3_CFU = 45;
	private static final int TIER_3_GFU = 9;
	private static final int TIER_4_CFU = 81;
	private static final int TIER_4_GFU = 45;
	private static final int TIER_5_BASE_CFU = 250;
	private static final int TIER_5_BASE_GFU = 250;
	private static final String MUSIC_DISC_OTHERSIDE_ID = "minecraft:music_disc_otherside";
	private static final String MUSIC_DISC_PIGSTEP_ID = "minecraft:music_disc_pigstep";

	/**
	 * Sets of registry id strings read by resolveFuelCost. Tier 5 entries map to a FuelCost object
	 * instead of sitting in a plain set.
	 */
	private static final Set<String> TIER_2_ITEMS = new HashSet<>();
	private static final Set<String> TIER_3_ITEMS = new HashSet<>();
	private static final Set<String> TIER_4_ITEMS = new HashSet<>();
	private static final Map<String, FuelCost> TIER_5_COSTS = new HashMap<>();

	/**
	 * Registry id of the stack in slot 0. It is empty when slot 0 is empty or holds a fuel item,
	 * and every empty-target branch tests it with isEmpty.
	 */
	private String targetItem = "";
	private int copperFuelStored = 0;
	private int goldFuelStored = 0;
	/**
	 * Holds four counts: nuggets and ingots broken out of consumed ingots and blocks that have not
	 * yet been credited as fuel units. Leftovers from one intake pass carry over to the next.
	 */
	private class_2487 fuelBreakdownBuffer = new class_2487();

	/**
	 * Ranges from 0 to 100. Completion is triggered at 100, and both tick and method_11014 keep
	 * the value in that range.
	 */
	private int duplicationProgress = 0;
	/**
	 * True once the current cycle's fuel has been reserved. While it is true, progress advances
	 * without spending more fuel.
	 */
	private boolean isActive = false;
	private boolean hasOutputHopper = false;
	private boolean hasInputHopper = false;

	/**
	 * Fuel units requested from the slots, up to MAX_FUEL each. The amount shrinks only by what an
	 * intake pass actually credits.
	 */
	private int pendingCopperDemand = 0;
	private int pendingGoldDemand = 0;
	/**
	 * Part of the current cycle's cost that is not yet reserved. tryReserveRemainingCycleFuel
	 * zeroes it on success.
	 */
	private int cycleRemainingCopperDemand = 0;
	private int cycleRemainingGoldDemand = 0;
	private int configuredRedstoneSpeedLevel = 0;

	private int hopperCheckTimer = 0;
	private int inputReadTimer = 0;

	/**
	 * The top face also reaches slot 0, so it can set the target. All other faces reach only the
	 * fuel slots.
	 */
	private static final int[] TOP_SLOTS = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	private static final int[] SIDE_AND_BOTTOM_SLOTS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};

	/**
	 * Ten slots, all starting as class_1799.field_8037.
	 */
	private final class_2371<class_1799> items = class_2371.method_10213(10, class_1799.field_8037);

	static {
		// Membership is matched on exact id strings. resolveFuelCost checks tier 5 first, then 4,
		// then 3, then 2, so an id placed in several sets gets the highest matching tier.
		TIER_2_ITEMS.add("minecraft:iron_ingot");
		TIER_2_ITEMS.add("minecraft:coal");
		TIER_2_ITEMS.add("minecraft:leather");
		TIER_2_ITEMS.add("minecraft:feather");
		TIER_2_ITEMS.add("minecraft:bone");
		TIER_2_ITEMS.add("minecraft:string");
		TIER_2_ITEMS.add("minecraft:paper");
		TIER_2_ITEMS.add("minecraft:book");
		TIER_2_ITEMS.add("minecraft:copper_ingot");

		TIER_3_ITEMS.add("minecraft:diamond");
		TIER_3_ITEMS.add("minecraft:ender_pearl");
		TIER_3_ITEMS.add("minecraft:blaze_rod");
		TIER_3_ITEMS.add("minecraft:ghast_tear");
		TIER_3_ITEMS.add("minecraft:echo_shard");
		TIER_3_ITEMS.add("minecraft:magma_cream");
		TIER_3_ITEMS.add("minecraft:obsidian");
		TIER_3_ITEMS.add("minecraft:prismarine");

		TIER_4_ITEMS.add("minecraft:netherite_ingot");
		TIER_4_ITEMS.add("minecraft:netherite_scrap");
		TIER_4_ITEMS.add("minecraft:ancient_debris");
		TIER_4_ITEMS.add("minecraft:trident");
		TIER_4_ITEMS.add("minecraft:nether_star");
		TIER_4_ITEMS.add("minecraft:shulker_shell");
		// Both discs are listed here, so resolveFuelCost returns tier 4 for them before it reaches
		// its class_1813 rule.
		TIER_4_ITEMS.add(MUSIC_DISC_OTHERSIDE_ID);
		TIER_4_ITEMS.add(MUSIC_DISC_PIGSTEP_ID);

		// Every tier 5 entry shares one cost, 250 copper and 250 gold, and is paid exactly with no
		// substitution.
		TIER_5_COSTS.put("minecraft:elytra", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
		TIER_5_COSTS.put("minecraft:beacon", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
		TIER_5_COSTS.put("minecraft:totem_of_undying", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
		TIER_5_COSTS.put("minecraft:heart_of_the_sea", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
		TIER_5_COSTS.put("minecraft:sponge", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
		TIER_5_COSTS.put("minecraft:dragon_egg", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
		TIER_5_COSTS.put("minecraft:dragon_head", new FuelCost(TIER_5, TIER_5_BASE_CFU, TIER_5_BASE_GFU));
	}

	/**
	 * Sets the four buffer keys to 0 so that a freshly placed block starts with an empty breakdown
	 * buffer.
	 */
	public ItemDuplicatorBlockEntity(class_2338 pos, class_2680 state) {
		super(ItemDuplicator.ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE, pos, state);
		initFuelBreakdownBuffer();
	}

	private void initFuelBreakdownBuffer() {
		fuelBreakdownBuffer.method_10569("CopperNuggetsBuffered", 0);
		fuelBreakdownBuffer.method_10569("CopperIngotsBuffered", 0);
		fuelBreakdownBuffer.method_10569("GoldNuggetsBuffered", 0);
		fuelBreakdownBuffer.method_10569("GoldIngotsBuffered", 0);
	}

	/**
	 * Adds only the keys that are missing, as 0, and leaves existing counts untouched.
	 * getBufferInt and setBufferInt call it first, so a loaded compound that lacks keys still
	 * reads as zero.
	 */
	private void sanitizeFuelBreakdownBuffer() {
		if (!fuelBreakdownBuffer.method_10545("CopperNuggetsBuffered")) {
			fuelBreakdownBuffer.method_10569("CopperNuggetsBuffered", 0);
		}

		if (!fuelBreakdownBuffer.method_10545("CopperIngotsBuffered")) {
			fuelBreakdownBuffer.method_10569("CopperIngotsBuffered", 0);
		}

		if (!fuelBreakdownBuffer.method_10545("GoldNuggetsBuffered")) {
			fuelBreakdownBuffer.method_10569("GoldNuggetsBuffered", 0);
		}

		if (!fuelBreakdownBuffer.method_10545("GoldIngotsBuffered")) {
			fuelBreakdownBuffer.method_10569("GoldIngotsBuffered", 0);
		}
	}

	/**
	 * Returns at once when world.field_9236 is true. Target sync runs before the cycle so that a
	 * changed selector resets progress before any step is added in the same call. Fuel intake also
	 * runs before the cycle, so fuel credited in a call can be reserved in that same call.
	 */
	public void tick(class_1937 world, class_2338 pos, class_2680 state) {
		if (world.field_9236) {
			return;
		}

		updateLitState(world, pos, state);
		updateConfiguredRedstoneSpeedLevel(world, pos);
		hopperCheckTimer++;

		if (hopperCheckTimer >= HOPPER_CHECK_INTERVAL) {
			hopperCheckTimer = 0;
			checkForHoppers(world, pos);
		}

		syncTargetItemFromSelectorSlot();

		inputReadTimer++;

		if (inputReadTimer >= INPUT_READ_INTERVAL) {
			inputReadTimer = 0;
			processInternalInventoryInput();
		}

		runDuplicationCycle(world, pos);
	}

	/**
	 * The lit value is true exactly when a target is set. The block state is written only if it
	 * has class_2741.field_12548 and the value differs, which avoids rewriting an unchanged state
	 * every tick.
	 */
	private void updateLitState(class_1937 world, class_2338 pos, class_2680 state) {
		boolean shouldBeLit = !targetItem.isEmpty();

		if (state.method_28498(class_2741.field_12548) && state.method_11654(class_2741.field_12548) != shouldBeLit) {
			world.method_8652(pos, state.method_11657(class_2741.field_12548, shouldBeLit), 3);
		}
	}

	/**
	 * Compares the blocks directly above and below with class_2246.field_10312. It syncs only when
	 * either flag changes.
	 */
	private void checkForHoppers(class_1937 world, class_2338 pos) {
		boolean oldInput = hasInputHopper;
		boolean oldOutput = hasOutputHopper;
		hasInputHopper = world.method_8320(pos.method_10084()).method_26204() == class_2246.field_10312;
		hasOutputHopper = world.method_8320(pos.method_10074()).method_26204() == class_2246.field_10312;

		if (oldInput != hasInputHopper || oldOutput != hasOutputHopper) {
			markAndSync();
		}
	}

	/**
	 * A fuel item in slot 0 resolves to no target. When the resolved id differs from targetItem,
	 * progress, isActive and the cycle's remaining demand are all reset. Fuel that was already
	 * reserved stays spent, and the stored counts are not touched.
	 */
	private void syncTargetItemFromSelectorSlot() {
		class_1799 selectorStack = items.get(MANUAL_INPUT_SLOT);
		String resolvedTarget = "";

		if (!selectorStack.method_7960() && !isFuelItem(selectorStack.method_7909())) {
			class_2960 id = class_7923.field_41178.method_10221(selectorStack.method_7909());

			if (id != null) {
				resolvedTarget = id.toString();
			}
		}

		if (!resolvedTarget.equals(targetItem)) {
			targetItem = resolvedTarget;
			duplicationProgress = 0;
			isActive = false;
			cycleRemainingCopperDemand = 0;
			cycleRemainingGoldDemand = 0;
			markAndSync();
		}
	}

	/**
	 * Non-positive amounts are ignored. Otherwise the amount is added and capped. For example,
	 * 9990 pending plus 45 gives 9999.
	 */
	public void queueCopperFuelDemand(int cfuNeeded) {
		if (cfuNeeded <= 0) {
			return;
		}

		pendingCopperDemand = Math.min(MAX_FUEL, pendingCopperDemand + cfuNeeded);
		method_5431();
	}

	public void queueGoldFuelDemand(int gfuNeeded) {
		if (gfuNeeded <= 0) {
			return;
		}

		pendingGoldDemand = Math.min(MAX_FUEL, pendingGoldDemand + gfuNeeded);
		method_5431();
	}

	/**
	 * Each metal's intake runs only while that metal has pending demand. A single markAndSync
	 * covers both metals.
	 */
	private void processInternalInventoryInput() {
		boolean changed = false;

		if (pendingCopperDemand > 0) {
			changed |= satisfyCopperDemand();
		}

		if (pendingGoldDemand > 0) {
			changed |= satisfyGoldDemand();
		}

		if (changed) {
			markAndSync();
		}
	}

	/**
	 * Handles three phases. With no target, any leftover cycle state is cleared. While idle,
	 * meaning progress is 0 and isActive is false, it tries to start a cycle. When progress is
	 * above 0 but isActive is false, it must reserve the rest of the cost before progress may
	 * continue.
	 */
	private void runDuplicationCycle(class_1937 world, class_2338 pos) {
		if (targetItem.isEmpty()) {
			if (isActive || duplicationProgress != 0 || cycleRemainingCopperDemand != 0 || cycleRemainingGoldDemand != 0) {
				duplicationProgress = 0;
				isActive = false;
				cycleRemainingCopperDemand = 0;
				cycleRemainingGoldDemand = 0;
				markAndSync();
			}

			return;
		}

		if (duplicationProgress == 0 && !isActive) {
			// If the start fails, the full cost is queued again on every call, so pending demand
			// keeps growing until fuel is credited or MAX_FUEL is reached. On success, progress
			// first moves on the next call.
			if (!tryStartCycle()) {
				queueFuelDemandForCurrentCycle();
			}

			return;
		}

		if (!isActive) {
			// If reservation fails, only the unreserved remainder is queued and progress stays
			// frozen.
			if (!tryReserveRemainingCycleFuel()) {
				queueFuelDemandForRemainingCycle();
				return;
			}

			isActive = true;
			markAndSync();
		}

		int previousProgress = duplicationProgress;
		// For example, speed level 2 on a powered block gives 1 + 2 + 1 = 4 per call, so 100 is
		// reached after 25 calls.
		duplicationProgress = Math.min(100, duplicationProgress + getDuplicationProgressStep(world, pos));
		spawnActiveCycleParticles(world, pos, previousProgress, duplicationProgress);
		method_5431();

		// Once the cycle completes, progress returns to 0, so the next call starts a fresh cycle
		// and pays its cost again.
		if (duplicationProgress >= 100) {
			completeDuplicationCycle(world, pos);
		}
	}

	/**
	 * Loads the full cost into the remaining-demand fields before reserving. After a failure those
	 * fields still hold the whole cost.
	 */
	private boolean tryStartCycle() {
		FuelCost cycleCost = getCurrentCycleFuelCost();
		cycleRemainingCopperDemand = cycleCost.copperCost;
		cycleRemainingGoldDemand = cycleCost.goldCost;

		if (!tryReserveRemainingCycleFuel()) {
			isActive = false;
			return false;
		}

		isActive = true;
		markAndSync();
		return true;
	}

	private boolean tryReserveRemainingCycleFuel() {
		// When nothing remains to reserve, this counts as success. Tier 1 and 2 gold costs of 0
		// rely on that path.
		if (cycleRemainingCopperDemand <= 0 && cycleRemainingGoldDemand <= 0) {
			return true;
		}

		// Rebuilds the cost with the current target's tier so that tier 3 and 4 gold substitution
		// also applies to a partial remainder.
		FuelCost remainingCost = new FuelCost(getCurrentTargetTier(), cycleRemainingCopperDemand, cycleRemainingGoldDemand);
		FuelConsumptionPlan plan = calculateFuelConsumptionPlan(remainingCost);

		if (plan == null) {
			isActive = false;
			return false;
		}

		// Subtracts the plan, which never exceeds the stored amounts, and marks the whole
		// remainder as reserved. Syncing is left to the caller.
		copperFuelStored = Math.max(0, copperFuelStored - plan.copperToConsume);
		goldFuelStored = Math.max(0, goldFuelStored - plan.goldToConsume);
		cycleRemainingCopperDemand = 0;
		cycleRemainingGoldDemand = 0;
		return true;
	}

	private void queueFuelDemandForRemainingCycle() {
		queueCopperFuelDemand(cycleRemainingCopperDemand);
		queueGoldFuelDemand(cycleRemainingGoldDemand);
	}

	/**
	 * Runs only when world is a class_3218. Each progress call adds three gold particles just
	 * above the top face and, once per cycle, the copper ring.
	 */
	private void spawnActiveCycleParticles(class_1937 world, class_2338 pos, int previousProgress, int newProgress) {
		if (!(world instanceof class_3218 serverWorld)) {
			return;
		}

		class_5819 random = world.method_8409();
		double topX = pos.method_10263() + 0.5D;
		double topY = pos.method_10264() + 1.02D;
		double topZ = pos.method_10260() + 0.5D;

		for (int i = 0; i < 3; i++) {
			double x = topX + (random.method_43058() - 0.5D) * 0.22D;
			double z = topZ + (random.method_43058() - 0.5D) * 0.22D;
			double vx = (random.method_43058() - 0.5D) * 0.02D;
			double vy = 0.03D + random.method_43058() * 0.015D;
			double vz = (random.method_43058() - 0.5D) * 0.02D;
			serverWorld.method_14199(GOLD_DUST, x, topY, z, 1, vx, vy, vz, 0.0D);
		}

		// Testing for a crossing rather than equality makes the ring fire once even when the step
		// skips 50. For example, going from 48 to 52 with a step of 4 still fires it.
		if (previousProgress < 50 && newProgress >= 50) {
			double centerX = pos.method_10263() + 0.5D;
			double centerY = pos.method_10264() + 0.08D;
			double centerZ = pos.method_10260() + 0.5D;

			for (int i = 0; i < RING_PARTICLE_COUNT; i++) {
				// Places particle i on a circle of radius 0.45 around the block centre, moving
				// outward along the same angle.
				double angle = (Math.PI * 2.0D) * i / RING_PARTICLE_COUNT;
				double radius = 0.45D;
				double x = centerX + Math.cos(angle) * radius;
				double z = centerZ + Math.sin(angle) * radius;
				double vx = Math.cos(angle) * 0.06D;
				double vz = Math.sin(angle) * 0.06D;
				serverWorld.method_14199(COPPER_DUST, x, centerY, z, 1, vx, 0.01D, vz, 0.0D);
			}
		}
	}

	/**
	 * Worked example: level 8 plus power gives 10, which is clamped to 9, so a cycle takes at
	 * least 12 calls because 11 × 9 = 99.
	 */
	private int getDuplicationProgressStep(class_1937 world, class_2338 pos) {
		int step = 1 + configuredRedstoneSpeedLevel;

		if (world.method_49803(pos)) {
			step++;
		}

		return class_3532.method_15340(step, 1, FRACTURE_COUNT);
	}

	/**
	 * Uses method_5431 only and not markAndSync. Changes in speed level reach clients only through
	 * another sync.
	 */
	private void updateConfiguredRedstoneSpeedLevel(class_1937 world, class_2338 pos) {
		int newLevel = class_3532.method_15340(countAdjacentRedstoneBlocks(world, pos), 0, MAX_REDSTONE_SPEED_LEVEL);

		if (newLevel != configuredRedstoneSpeedLevel) {
			configuredRedstoneSpeedLevel = newLevel;
			method_5431();
		}
	}

	/**
	 * Counts neighbours in every class_2350 direction whose block is class_2246.field_10002. Each
	 * matching neighbour adds one level.
	 */
	private int countAdjacentRedstoneBlocks(class_1937 world, class_2338 pos) {
		int count = 0;

		for (class_2350 direction : class_2350.values()) {
			class_2248 adjacentBlock = world.method_8320(pos.method_10093(direction)).method_26204();

			if (adjacentBlock == class_2246.field_10002) {
				count++;
			}
		}

		return count;
	}

	private void spawnCompletionBurst(class_1937 world, class_2338 pos) {
		if (!(world instanceof class_3218 serverWorld)) {
			return;
		}

		class_5819 random = world.method_8409();
		double centerX = pos.method_10263() + 0.5D;
		double centerY = pos.method_10264() + 0.5D;
		double centerZ = pos.method_10260() + 0.5D;

		for (int i = 0; i < 24; i++) {
			// The colour of each of the 24 burst particles is chosen at random, and each moves
			// from the centre at its own speed.
			class_2390 effect = random.method_43056() ? GOLD_DUST : COPPER_DUST;
			// Random outward direction
			class_243 direction = new class_243(
				random.method_43058() * 2.0D - 1.0D,
				random.method_43058() * 2.0D - 1.0D,
				random.method_43058() * 2.0D - 1.0D
			).method_1029();
			double speed = 0.075D + random.method_43058() * 0.03D;
			serverWorld.method_14199(effect, centerX, centerY, centerZ, 1, direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed, 0.0D);
		}
	}

	private void completeDuplicationCycle(class_1937 world, class_2338 pos) {
		// Rechecks the neighbours first because up to 19 calls can pass since the last timed
		// check.
		checkForHoppers(world, pos);

		class_1799 duplicatedStack = createDuplicatedTargetStack();

		if (!duplicatedStack.method_7960()) {
			class_1263 outputInventory = getOutputInventory(world, pos);

			if (outputInventory != null) {
				// Leftovers that do not fit, and the whole stack when no inventory is found below,
				// are spawned half a block under the block's centre.
				class_1799 remainder = insertIntoInventory(outputInventory, duplicatedStack);

				if (!remainder.method_7960()) {
					class_1264.method_5449(world, pos.method_10263() + 0.5D, pos.method_10264() - 0.5D, pos.method_10260() + 0.5D, remainder);
				}
			} else {
				class_1264.method_5449(world, pos.method_10263() + 0.5D, pos.method_10264() - 0.5D, pos.method_10260() + 0.5D, duplicatedStack);
			}
		}

		spawnCompletionBurst(world, pos);

		world.method_8396(
			null,
			pos,
			class_7923.field_41172.method_10223(new class_2960("minecraft", "block.note_block.bell")),
			class_3419.field_15245,
			0.8F,
			1.2F
		);

		// The reset mirrors the no-target path. Fuel for the next cycle is reserved by
		// tryStartCycle on the next call.
		duplicationProgress = 0;
		isActive = false;
		cycleRemainingCopperDemand = 0;
		cycleRemainingGoldDemand = 0;
		markAndSync();
	}

	/**
	 * Looks only at the block entity directly below. A null result makes completeDuplicationCycle
	 * spawn the stack in the world.
	 */
	private class_1263 getOutputInventory(class_1937 world, class_2338 pos) {
		class_2586 blockEntity = world.method_8321(pos.method_10074());

		if (blockEntity instanceof class_2614 hopper) {
			return hopper;
		}

		if (blockEntity instanceof class_1263 inventory) {
			return inventory;
		}

		return null;
	}

	/**
	 * Returns class_1799.field_8037 if the id does not parse or the registry yields null or
	 * class_1802.field_8162. Otherwise it returns a count of 1.
	 */
	private class_1799 createDuplicatedTargetStack() {
		class_2960 targetId = class_2960.method_12829(targetItem);

		if (targetId == null) {
			return class_1799.field_8037;
		}

		class_1792 target = class_7923.field_41178.method_10223(targetId);

		if (target == null || target == class_1802.field_8162) {
			return class_1799.field_8037;
		}

		return new class_1799(target, 1);
	}

	/**
	 * Two passes: the first tops up non-empty slots holding a matching stack, the second fills
	 * empty slots. Existing partial stacks are therefore filled before new slots are used. Each
	 * slot is limited by the smaller of method_7914 and the inventory's method_5444, and only
	 * slots that take the stack through the inventory's top face are used. Returns whatever did
	 * not fit.
	 */
	private class_1799 insertIntoInventory(class_1263 inventory, class_1799 stack) {
		// Works on a copy, so the count deductions below leave the caller's stack unchanged.
		class_1799 remaining = stack.method_7972();

		for (int i = 0; i < inventory.method_5439() && !remaining.method_7960(); i++) {
			class_1799 slotStack = inventory.method_5438(i);

			if (slotStack.method_7960() || !class_1799.method_31577(slotStack, remaining) || !canInsert(inventory, i, remaining, class_2350.field_11036)) {
				continue;
			}

			// For example, a slot holding 60 with both limits at 64 takes 4. A remainder of 10
			// would then keep 6 for the next slot.
			int maxCount = Math.min(slotStack.method_7914(), inventory.method_5444());
			int canMove = maxCount - slotStack.method_7947();

			if (canMove <= 0) {
				continue;
			}

			int moved = Math.min(canMove, remaining.method_7947());
			slotStack.method_7933(moved);
			remaining.method_7934(moved);
			inventory.method_5431();
		}

		for (int i = 0; i < inventory.method_5439() && !remaining.method_7960(); i++) {
			class_1799 slotStack = inventory.method_5438(i);

			if (!slotStack.method_7960() || !canInsert(inventory, i, remaining, class_2350.field_11036)) {
				continue;
			}

			// An empty slot receives at most the stack's own limit or the inventory's limit,
			// whichever is smaller. The rest moves on to later empty slots.
			int moved = Math.min(remaining.method_7947(), Math.min(remaining.method_7914(), inventory.method_5444()));
			class_1799 movedStack = remaining.method_7972();
			movedStack.method_7939(moved);
			inventory.method_5447(i, movedStack);
			remaining.method_7934(moved);
			inventory.method_5431();
		}

		return remaining;
	}

	/**
	 * Whether a slot takes the stack through the given face, as a hopper checks it: method_5437
	 * must accept it and, in a class_1278, the face must reach the slot and method_5492 allow it.
	 */
	static boolean canInsert(class_1263 inventory, int slot, class_1799 stack, class_2350 side) {
		return inventory.method_5437(slot, stack) && (!(inventory instanceof class_1278 sided)
			|| IntStream.of(sided.method_5494(side)).anyMatch(reachable -> reachable == slot) && sided.method_5492(slot, stack, side));
	}

	/**
	 * Credits up to the smaller of pending demand and free room. The loop takes buffered nuggets
	 * first, then breaks a buffered ingot into 9 nuggets, then draws from the first copper fuel
	 * slot. For example, a need of 45 with one block in a slot goes block → 9 ingots, then five
	 * ingot breaks of 9 nuggets each. That credits 45 and leaves 4 ingots buffered.
	 */
	private boolean satisfyCopperDemand() {
		int maxNeeded = Math.min(pendingCopperDemand, MAX_FUEL - copperFuelStored);

		// With no room, because stored fuel is at MAX_FUEL, the whole pending demand is dropped
		// instead of waiting.
		if (maxNeeded <= 0) {
			pendingCopperDemand = 0;
			return false;
		}

		int needed = maxNeeded;
		boolean changed = false;

		while (needed > 0) {
			int nuggetsBuffered = getBufferInt("CopperNuggetsBuffered");

			if (nuggetsBuffered > 0) {
				int consume = Math.min(needed, nuggetsBuffered);
				setBufferInt("CopperNuggetsBuffered", nuggetsBuffered - consume);
				copperFuelStored = Math.min(MAX_FUEL, copperFuelStored + consume);
				needed -= consume;
				changed = true;
				continue;
			}

			int ingotsBuffered = getBufferInt("CopperIngotsBuffered");

			if (ingotsBuffered > 0) {
				setBufferInt("CopperIngotsBuffered", ingotsBuffered - 1);
				setBufferInt("CopperNuggetsBuffered", getBufferInt("CopperNuggetsBuffered") + FRACTURE_COUNT);
				changed = true;
				continue;
			}

			int fuelSlot = findFirstCopperFuelSlot();

			if (fuelSlot < 0) {
				break;
			}

			class_1799 stack = items.get(fuelSlot);
			class_1792 item = stack.method_7909();

			// Each nugget, including the paradox nugget, is worth exactly one unit, so only the
			// amount still needed is removed.
			if (isItem(item, COPPER_NUGGET_ID) || item == ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM) {
				int consume = Math.min(needed, stack.method_7947());

				if (consume > 0) {
					removeItemsFromInternalSlot(fuelSlot, consume);
					copperFuelStored = Math.min(MAX_FUEL, copperFuelStored + consume);
					needed -= consume;
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, COPPER_INGOT_ID)) {
				if (removeItemsFromInternalSlot(fuelSlot, 1)) {
					setBufferInt("CopperNuggetsBuffered", getBufferInt("CopperNuggetsBuffered") + FRACTURE_COUNT);
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, COPPER_BLOCK_ID)) {
				if (removeItemsFromInternalSlot(fuelSlot, 1)) {
					setBufferInt("CopperIngotsBuffered", getBufferInt("CopperIngotsBuffered") + FRACTURE_COUNT);
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, RAW_COPPER_ID)) {
				// A raw item is taken only if it fits entirely within the need. With a need of 3
				// and raw copper first, the loop stops, even if later slots hold nuggets, because
				// the slot search always returns the first copper fuel slot.
				if (needed >= RAW_FUEL_VALUE && removeItemsFromInternalSlot(fuelSlot, 1)) {
					copperFuelStored = Math.min(MAX_FUEL, copperFuelStored + RAW_FUEL_VALUE);
					needed -= RAW_FUEL_VALUE;
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, RAW_COPPER_BLOCK_ID)) {
				if (needed >= RAW_BLOCK_FUEL_VALUE && removeItemsFromInternalSlot(fuelSlot, 1)) {
					copperFuelStored = Math.min(MAX_FUEL, copperFuelStored + RAW_BLOCK_FUEL_VALUE);
					needed -= RAW_BLOCK_FUEL_VALUE;
					changed = true;
				} else {
					break;
				}

				continue;
			}

			break;
		}

		// Demand that was not met stays pending for the next intake pass.
		int delivered = maxNeeded - needed;

		if (delivered > 0) {
			pendingCopperDemand = Math.max(0, pendingCopperDemand - delivered);
		}

		return changed;
	}

	/**
	 * Mirrors satisfyCopperDemand for gold, with the same buffer order, breakdown counts and
	 * raw-item rule. There is no extra nugget item for gold.
	 */
	private boolean satisfyGoldDemand() {
		int maxNeeded = Math.min(pendingGoldDemand, MAX_FUEL - goldFuelStored);

		if (maxNeeded <= 0) {
			pendingGoldDemand = 0;
			return false;
		}

		int needed = maxNeeded;
		boolean changed = false;

		while (needed > 0) {
			int nuggetsBuffered = getBufferInt("GoldNuggetsBuffered");

			if (nuggetsBuffered > 0) {
				int consume = Math.min(needed, nuggetsBuffered);
				setBufferInt("GoldNuggetsBuffered", nuggetsBuffered - consume);
				goldFuelStored = Math.min(MAX_FUEL, goldFuelStored + consume);
				needed -= consume;
				changed = true;
				continue;
			}

			int ingotsBuffered = getBufferInt("GoldIngotsBuffered");

			if (ingotsBuffered > 0) {
				setBufferInt("GoldIngotsBuffered", ingotsBuffered - 1);
				setBufferInt("GoldNuggetsBuffered", getBufferInt("GoldNuggetsBuffered") + FRACTURE_COUNT);
				changed = true;
				continue;
			}

			int fuelSlot = findFirstGoldFuelSlot();

			if (fuelSlot < 0) {
				break;
			}

			class_1799 stack = items.get(fuelSlot);
			class_1792 item = stack.method_7909();

			if (isItem(item, GOLD_NUGGET_ID)) {
				int consume = Math.min(needed, stack.method_7947());

				if (consume > 0) {
					removeItemsFromInternalSlot(fuelSlot, consume);
					goldFuelStored = Math.min(MAX_FUEL, goldFuelStored + consume);
					needed -= consume;
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, GOLD_INGOT_ID)) {
				if (removeItemsFromInternalSlot(fuelSlot, 1)) {
					setBufferInt("GoldNuggetsBuffered", getBufferInt("GoldNuggetsBuffered") + FRACTURE_COUNT);
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, GOLD_BLOCK_ID)) {
				if (removeItemsFromInternalSlot(fuelSlot, 1)) {
					setBufferInt("GoldIngotsBuffered", getBufferInt("GoldIngotsBuffered") + FRACTURE_COUNT);
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, RAW_GOLD_ID)) {
				if (needed >= RAW_FUEL_VALUE && removeItemsFromInternalSlot(fuelSlot, 1)) {
					goldFuelStored = Math.min(MAX_FUEL, goldFuelStored + RAW_FUEL_VALUE);
					needed -= RAW_FUEL_VALUE;
					changed = true;
				} else {
					break;
				}

				continue;
			}

			if (isItem(item, RAW_GOLD_BLOCK_ID)) {
				if (needed >= RAW_BLOCK_FUEL_VALUE && removeItemsFromInternalSlot(fuelSlot, 1)) {
					goldFuelStored = Math.min(MAX_FUEL, goldFuelStored + RAW_BLOCK_FUEL_VALUE);
					needed -= RAW_BLOCK_FUEL_VALUE;
					changed = true;
				} else {
					break;
				}

				continue;
			}

			break;
		}

		int delivered = maxNeeded - needed;

		if (delivered > 0) {
			pendingGoldDemand = Math.max(0, pendingGoldDemand - delivered);
		}

		return changed;
	}

	/**
	 * Removes all or nothing. It returns false for a bad slot, a non-positive amount, or a stack
	 * smaller than the amount, and an emptied slot is reset to class_1799.field_8037.
	 */
	private boolean removeItemsFromInternalSlot(int slot, int amount) {
		if (slot < 0 || slot >= items.size() || amount <= 0) {
			return false;
		}

		class_1799 stack = items.get(slot);

		if (stack.method_7960() || stack.method_7947() < amount) {
			return false;
		}

		stack.method_7934(amount);

		if (stack.method_7960()) {
			items.set(slot, class_1799.field_8037);
		}

		method_5431();
		return true;
	}

	/**
	 * Slot order decides which fuel is used first. Slot 1 is scanned before slot 9, whatever the
	 * item kinds are.
	 */
	private int findFirstCopperFuelSlot() {
		for (int i = FUEL_SLOT_START; i < FUEL_SLOT_END_EXCLUSIVE; i++) {
			class_1799 stack = items.get(i);

			if (stack.method_7960()) {
				continue;
			}

			class_1792 item = stack.method_7909();

			if (isItem(item, COPPER_NUGGET_ID)
				|| item == ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM
				|| isItem(item, RAW_COPPER_ID)
				|| isItem(item, RAW_COPPER_BLOCK_ID)
				|| isItem(item, COPPER_INGOT_ID)
				|| isItem(item, COPPER_BLOCK_ID)) {
				return i;
			}
		}

		return -1;
	}

	private int findFirstGoldFuelSlot() {
		for (int i = FUEL_SLOT_START; i < FUEL_SLOT_END_EXCLUSIVE; i++) {
			class_1799 stack = items.get(i);

			if (stack.method_7960()) {
				continue;
			}

			class_1792 item = stack.method_7909();

			if (isItem(item, GOLD_NUGGET_ID)
				|| isItem(item, RAW_GOLD_ID)
				|| isItem(item, RAW_GOLD_BLOCK_ID)
				|| isItem(item, GOLD_INGOT_ID)
				|| isItem(item, GOLD_BLOCK_ID)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Lists every copper and gold fuel item. It keeps these items from becoming targets and
	 * decides which stacks the fuel slots accept.
	 */
	private boolean isFuelItem(class_1792 item) {
		return isItem(item, COPPER_NUGGET_ID)
			|| item == ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM
			|| isItem(item, RAW_COPPER_ID)
			|| isItem(item, RAW_COPPER_BLOCK_ID)
			|| isItem(item, COPPER_INGOT_ID)
			|| isItem(item, COPPER_BLOCK_ID)
			|| isItem(item, GOLD_NUGGET_ID)
			|| isItem(item, RAW_GOLD_ID)
			|| isItem(item, RAW_GOLD_BLOCK_ID)
			|| isItem(item, GOLD_INGOT_ID)
			|| isItem(item, GOLD_BLOCK_ID);
	}

	/**
	 * Compares the registry id string exactly. An item with no id never matches.
	 */
	private boolean isItem(class_1792 item, String idString) {
		class_2960 id = class_7923.field_41178.method_10221(item);
		return id != null && idString.equals(id.toString());
	}

	public FuelCost getCurrentCycleFuelCost() {
		return resolveFuelCost(targetItem);
	}

	public int getCurrentTargetTier() {
		return getCurrentCycleFuelCost().tier;
	}

	/**
	 * Checks affordability against stored fuel only and spends nothing.
	 */
	public boolean canStartCycleWithStoredFuel() {
		return calculateFuelConsumptionPlan(getCurrentCycleFuelCost()) != null;
	}

	/**
	 * Spends the full current cost directly without touching isActive or the remaining-demand
	 * fields.
	 */
	public boolean consumeFuelForCycleIfPossible() {
		FuelConsumptionPlan plan = calculateFuelConsumptionPlan(getCurrentCycleFuelCost());

		if (plan == null) {
			return false;
		}

		copperFuelStored = Math.max(0, copperFuelStored - plan.copperToConsume);
		goldFuelStored = Math.max(0, goldFuelStored - plan.goldToConsume);
		markAndSync();
		return true;
	}

	public void queueFuelDemandForCurrentCycle() {
		FuelCost cost = getCurrentCycleFuelCost();
		queueCopperFuelDemand(cost.copperCost);
		queueGoldFuelDemand(cost.goldCost);
	}

	/**
	 * Resolution order: an empty or null id gives tier 1, then the tier 5 map, then sets 4, 3 and
	 * 2. After that, an id resolving to a class_1813 gives tier 3 and a class_1747 gives tier 1.
	 * Anything else falls back to tier 1.
	 */
	private FuelCost resolveFuelCost(String itemId) {
		if (itemId == null || itemId.isEmpty()) {
			return new FuelCost(TIER_1, TIER_1_CFU, TIER_1_GFU);
		}

		FuelCost tier5Cost = TIER_5_COSTS.get(itemId);

		if (tier5Cost != null) {
			return tier5Cost;
		}

		if (TIER_4_ITEMS.contains(itemId)) {
			return new FuelCost(TIER_4, TIER_4_CFU, TIER_4_GFU);
		}

		if (TIER_3_ITEMS.contains(itemId)) {
			return new FuelCost(TIER_3, TIER_3_CFU, TIER_3_GFU);
		}

		if (TIER_2_ITEMS.contains(itemId)) {
			return new FuelCost(TIER_2, TIER_2_CFU, TIER_2_GFU);
		}

		class_2960 identifier = class_2960.method_12829(itemId);

		if (identifier != null) {
			class_1792 item = class_7923.field_41178.method_10223(identifier);

			if (item instanceof class_1813) {
				boolean isMusicDisc = MUSIC_DISC_OTHERSIDE_ID.equals(itemId) || MUSIC_DISC_PIGSTEP_ID.equals(itemId);

				if (!isMusicDisc) {
					return new FuelCost(TIER_3, TIER_3_CFU, TIER_3_GFU);
				}
			}

			if (item instanceof class_1747) {
				return new FuelCost(TIER_1, TIER_1_CFU, TIER_1_GFU);
			}
		}

		return new FuelCost(TIER_1, TIER_1_CFU, TIER_1_GFU);
	}

	@Nullable
	private FuelConsumptionPlan calculateFuelConsumptionPlan(FuelCost cost) {
		if (cost.tier == TIER_5) {
			if (copperFuelStored >= cost.copperCost && goldFuelStored >= cost.goldCost) {
				return new FuelConsumptionPlan(cost.copperCost, cost.goldCost);
			}

			return null;
		}

		// Tiers 3 and 4 may cover a copper shortfall with extra gold, one gold per two copper
		if (cost.tier == TIER_3 || cost.tier == TIER_4) {
			int copperUsed = Math.min(copperFuelStored, cost.copperCost);
			int copperShortfall = cost.copperCost - copperUsed;
			// Worked example: tier 3 (45 copper, 9 gold) with 40 copper and 12 gold stored. The
			// shortfall is 5, which needs (5+1)/2 = 3 gold, and 3 gold are spare, so the plan is
			// 40 copper and 12 gold. Odd shortfalls round up.
			int maxGoldForSubstitution = (copperShortfall + 1) / 2;
			int remainingGoldAfterBase = goldFuelStored - cost.goldCost;

			// The base gold cost must be met in full before any gold may replace copper.
			if (remainingGoldAfterBase < 0) {
				return null;
			}

			int goldUsedForSubstitution = Math.min(maxGoldForSubstitution, remainingGoldAfterBase);
			int coveredCopperFromGold = goldUsedForSubstitution * 2;

			if (coveredCopperFromGold < copperShortfall) {
				return null;
			}

			int totalGoldUsed = cost.goldCost + goldUsedForSubstitution;
			return new FuelConsumptionPlan(copperUsed, totalGoldUsed);
		}

		if (copperFuelStored >= cost.copperCost && goldFuelStored >= cost.goldCost) {
			return new FuelConsumptionPlan(cost.copperCost, cost.goldCost);
		}

		return null;
	}

	/**
	 * Negative costs are clamped to 0, which tryReserveRemainingCycleFuel treats as already paid.
	 */
	public static final class FuelCost {
		public final int tier;
		public final int copperCost;
		public final int goldCost;

		public FuelCost(int tier, int copperCost, int goldCost) {
			this.tier = tier;
			this.copperCost = Math.max(0, copperCost);
			this.goldCost = Math.max(0, goldCost);
		}
	}

	/**
	 * Amounts that calculateFuelConsumptionPlan has already checked against stored fuel.
	 */
	private static final class FuelConsumptionPlan {
		private final int copperToConsume;
		private final int goldToConsume;

		private FuelConsumptionPlan(int copperToConsume, int goldToConsume) {
			this.copperToConsume = copperToConsume;
			this.goldToConsume = goldToConsume;
		}
	}

	/**
	 * Negative stored counts read as 0, so the intake loops never see a negative buffer.
	 */
	private int getBufferInt(String key) {
		sanitizeFuelBreakdownBuffer();
		return Math.max(0, fuelBreakdownBuffer.method_10550(key));
	}

	private void setBufferInt(String key, int value) {
		sanitizeFuelBreakdownBuffer();
		fuelBreakdownBuffer.method_10569(key, Math.max(0, value));
	}

	public boolean hasInputHopper() {
		return hasInputHopper;
	}

	public String getTargetItemId() {
		return targetItem;
	}

	public boolean isCycleActive() {
		return isActive;
	}

	public int getDuplicationProgress() {
		return duplicationProgress;
	}

	public int getConfiguredRedstoneSpeedLevel() {
		return configuredRedstoneSpeedLevel;
	}

	public boolean canAcceptManualInput(class_1799 stack) {
		return !stack.method_7960() && !isFuelItem(stack.method_7909());
	}

	public boolean isValidFuelStack(class_1799 stack) {
		return !stack.method_7960() && isFuelItem(stack.method_7909());
	}

	/**
	 * Used for changes that clients must see. Progress and speed-level updates call method_5431
	 * alone.
	 */
	private void markAndSync() {
		method_5431();

		if (field_11863 != null) {
			field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
		}
	}

	/**
	 * The keys here must match those read in method_11014. Slot contents are written last through
	 * class_1262.method_5426.
	 */
	@Override
	public void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		nbt.method_10582("TargetItem", targetItem);
		nbt.method_10569("CopperFuelStored", copperFuelStored);
		nbt.method_10569("GoldFuelStored", goldFuelStored);
		nbt.method_10566("FuelBreakdownBuffer", fuelBreakdownBuffer.method_10553());
		nbt.method_10569("DuplicationProgress", duplicationProgress);
		nbt.method_10556("IsActive", isActive);
		nbt.method_10556("HasOutputHopper", hasOutputHopper);
		nbt.method_10556("HasInputHopper", hasInputHopper);
		nbt.method_10569("PendingCopperDemand", pendingCopperDemand);
		nbt.method_10569("PendingGoldDemand", pendingGoldDemand);
		nbt.method_10569("CycleRemainingCopperDemand", cycleRemainingCopperDemand);
		nbt.method_10569("CycleRemainingGoldDemand", cycleRemainingGoldDemand);
		nbt.method_10569("ConfiguredRedstoneSpeedLevel", configuredRedstoneSpeedLevel);
		class_1262.method_5426(nbt, items);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		// targetItem is restored here, but the next tick recomputes it from slot 0 anyway.
		targetItem = nbt.method_10558("TargetItem");
		// Loaded values are clamped to their valid ranges: fuel 0 to MAX_FUEL, progress 0 to 100,
		// demands non-negative, speed level 0 to 8.
		copperFuelStored = Math.max(0, Math.min(MAX_FUEL, nbt.method_10550("CopperFuelStored")));
		goldFuelStored = Math.max(0, Math.min(MAX_FUEL, nbt.method_10550("GoldFuelStored")));

		if (nbt.method_10545("FuelBreakdownBuffer")) {
			fuelBreakdownBuffer = nbt.method_10562("FuelBreakdownBuffer").method_10553();
		} else {
			fuelBreakdownBuffer = new class_2487();
			initFuelBreakdownBuffer();
		}

		sanitizeFuelBreakdownBuffer();

		duplicationProgress = Math.max(0, Math.min(100, nbt.method_10550("DuplicationProgress")));
		isActive = nbt.method_10577("IsActive");
		hasOutputHopper = nbt.method_10577("HasOutputHopper");
		hasInputHopper = nbt.method_10577("HasInputHopper");
		pendingCopperDemand = Math.max(0, nbt.method_10550("PendingCopperDemand"));
		pendingGoldDemand = Math.max(0, nbt.method_10550("PendingGoldDemand"));
		cycleRemainingCopperDemand = Math.max(0, nbt.method_10550("CycleRemainingCopperDemand"));
		cycleRemainingGoldDemand = Math.max(0, nbt.method_10550("CycleRemainingGoldDemand"));
		configuredRedstoneSpeedLevel = class_3532.method_15340(nbt.method_10550("ConfiguredRedstoneSpeedLevel"), 0, MAX_REDSTONE_SPEED_LEVEL);
		// Empty slots are not saved, so slots missing from the data are emptied first.
		items.clear();
		class_1262.method_5429(nbt, items);
	}

	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887() {
		return method_38244();
	}

	@Override
	public int[] method_5494(class_2350 side) {
		if (side == class_2350.field_11036) {
			return TOP_SLOTS;
		}

		return SIDE_AND_BOTTOM_SLOTS;
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
		if (slot == MANUAL_INPUT_SLOT) {
			return canAcceptManualInput(stack);
		}

		return slot >= FUEL_SLOT_START && slot < FUEL_SLOT_END_EXCLUSIVE && isValidFuelStack(stack);
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
		return false;
	}

	@Override
	public int method_5439() {
		return items.size();
	}

	@Override
	public boolean method_5442() {
		for (class_1799 stack : items) {
			if (!stack.method_7960()) {
				return false;
			}
		}

		return true;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return items.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 result = class_1262.method_5430(items, slot, amount);

		if (!result.method_7960()) {
			method_5431();
		}

		return result;
	}

	@Override
	public class_1799 method_5441(int slot) {
		class_1799 result = class_1262.method_5428(items, slot);
		method_5431();
		return result;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		items.set(slot, stack);

		if (stack.method_7947() > method_5444()) {
			stack.method_7939(method_5444());
		}

		method_5431();
	}

	@Override
	public boolean method_5443(class_1657 player) {
		if (field_11863 == null || field_11863.method_8321(field_11867) != this) {
			return false;
		}

		return player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= 64.0D;
	}

	@Override
	public void method_5448() {
		items.clear();
		method_5431();
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471("container.item-duplicator-iavuw4p2.manual_input");
	}

	@Nullable
	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		return new ItemDuplicatorManualInputScreenHandler(syncId, playerInventory, this, class_3914.method_17392(field_11863, field_11867), this);
	}
}
