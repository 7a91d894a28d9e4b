package ixbetra.entity;

import ixbetra.ItemDuplicator;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

/**
 * Holds six slots and, on the server, runs nine-to-one compressions: nine items in an input slot
 * become one item in the next slot. Copper and gold nuggets go to their ingot slots, and ingots go
 * to their block slots. getOperationsPerTick sets how many passes run each tick. Each face reaches
 * only some slots: the top and sides fill nugget and ingot slots, and the bottom pulls from the
 * two block slots. The slot contents are saved and loaded through class_1262.
 */
public class FuelCompressorBlockEntity extends class_2586 implements class_1278 {
	// Slots
	private static final int COPPER_NUGGET_SLOT = 0;
	private static final int COPPER_INGOT_SLOT = 1;
	private static final int COPPER_BLOCK_SLOT = 2;
	private static final int GOLD_NUGGET_SLOT = 3;
	private static final int GOLD_INGOT_SLOT = 4;
	private static final int GOLD_BLOCK_SLOT = 5;

	/**
	 * TOP_SLOTS and SIDE_SLOTS list the same four input slots. The ingot slots are included
	 * because they are also inputs to the block step.
	 */
	private static final int[] TOP_SLOTS = {COPPER_NUGGET_SLOT, COPPER_INGOT_SLOT, GOLD_NUGGET_SLOT, GOLD_INGOT_SLOT};
	private static final int[] SIDE_SLOTS = {COPPER_NUGGET_SLOT, COPPER_INGOT_SLOT, GOLD_NUGGET_SLOT, GOLD_INGOT_SLOT};
	/**
	 * These are output-only slots, reachable only from the bottom face.
	 */
	private static final int[] BOTTOM_SLOTS = {COPPER_BLOCK_SLOT, GOLD_BLOCK_SLOT};

	/**
	 * Resolved through the item registry at run time. When the lookup gives class_1802.field_8162,
	 * the copper-nugget checks treat the id as having no item.
	 */
	private static final String COPPER_NUGGET_ID = "minecraft:copper_nugget";

	private final class_2371<class_1799> items = class_2371.method_10213(6, class_1799.field_8037);

	public FuelCompressorBlockEntity(class_2338 pos, class_2680 state) {
		super(ItemDuplicator.FUEL_COMPRESSOR_BLOCK_ENTITY_TYPE, pos, state);
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, FuelCompressorBlockEntity be) {
		if (world.field_9236) return;

		// Each pass tries all four compressions once, so 3 operations can make up to three of each
		// output in one tick.
		int operations = be.getOperationsPerTick(world, pos);
		boolean changed = false;
		for (int i = 0; i < operations; i++) {
			if (be.performOneCompression()) {
				changed = true;
			}
		}

		// Marks dirty once per tick, and only if some pass moved items.
		if (changed) {
			be.method_5431();
		}
	}

	// One base operation, one more when powered, two more per adjacent boosting block.
	private int getOperationsPerTick(class_1937 world, class_2338 pos) {
		int count = 1;
		if (world.method_49803(pos)) count++;

		for (class_2350 direction : class_2350.values()) {
			class_2248 block = world.method_8320(pos.method_10093(direction)).method_26204();
			if (block == class_2246.field_10002) count += 2;
		}

		// Clamped to 1..16. For example, powered with two adjacent field_10002 blocks gives 1 + 1
		// + 4 = 6.
		return class_3532.method_15340(count, 1, 16);
	}

	private boolean performOneCompression() {
		boolean changed = false;

		// Ingot-to-block runs before nugget-to-ingot, so an ingot made in this pass is only
		// compressed further in a later pass or tick.
		changed |= compress(COPPER_INGOT_SLOT, COPPER_BLOCK_SLOT, class_1802.field_27022, class_2246.field_27119.method_8389());
		changed |= compressCopperNuggetsToIngot();
		changed |= compress(GOLD_INGOT_SLOT, GOLD_BLOCK_SLOT, class_1802.field_8695, class_2246.field_10205.method_8389());
		changed |= compress(GOLD_NUGGET_SLOT, GOLD_INGOT_SLOT, class_1802.field_8397, class_1802.field_8695);

		return changed;
	}

	private boolean compress(int inputSlot, int outputSlot, class_1792 inputItem, class_1792 outputItem) {
		class_1799 in = items.get(inputSlot);
		// Needs at least nine of exactly inputItem; a stack of 8 is left untouched.
		if (in.method_7960() || in.method_7909() != inputItem || in.method_7947() < 9) return false;

		class_1799 out = items.get(outputSlot);
		// The output must be empty or hold outputItem below its limit. A full or different stack
		// blocks the step before anything is consumed.
		if (!out.method_7960() && (out.method_7909() != outputItem || out.method_7947() >= out.method_7914())) return false;

		in.method_7934(9);
		// An emptied input is replaced with field_8037 instead of being left as a zero-count
		// stack.
		if (in.method_7960()) {
			items.set(inputSlot, class_1799.field_8037);
		}

		if (out.method_7960()) {
			items.set(outputSlot, new class_1799(outputItem, 1));
		} else {
			out.method_7933(1);
		}

		return true;
	}

	private boolean compressCopperNuggetsToIngot() {
		class_1799 in = items.get(COPPER_NUGGET_SLOT);
		// Only the registry-resolved nugget or the paradox nugget is compressed; any other item in
		// this slot stays put.
		if (in.method_7960() || in.method_7947() < 9) return false;

		class_1792 copperNuggetItem = class_7923.field_41178.method_10223(new class_2960(COPPER_NUGGET_ID));
		class_1792 inputItem = in.method_7909();
		boolean isVanillaCopperNugget = copperNuggetItem != class_1802.field_8162 && inputItem == copperNuggetItem;
		boolean isParadoxCopperNugget = inputItem == ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM;
		if (!isVanillaCopperNugget && !isParadoxCopperNugget) {
			return false;
		}

		class_1799 out = items.get(COPPER_INGOT_SLOT);
		if (!out.method_7960() && (out.method_7909() != class_1802.field_27022 || out.method_7947() >= out.method_7914())) return false;

		in.method_7934(9);
		if (in.method_7960()) {
			items.set(COPPER_NUGGET_SLOT, class_1799.field_8037);
		}

		if (out.method_7960()) {
			items.set(COPPER_INGOT_SLOT, new class_1799(class_1802.field_27022, 1));
		} else {
			out.method_7933(1);
		}

		return true;
	}

	@Override
	public int[] method_5494(class_2350 side) {
		if (side == class_2350.field_11036) return TOP_SLOTS;
		if (side == class_2350.field_11033) return BOTTOM_SLOTS;
		return SIDE_SLOTS;
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
		// Only the four input slots accept anything, each only its own item. The face is not
		// checked, so method_5494 alone limits which slots a face reaches.
		class_1792 item = stack.method_7909();
		return (slot == COPPER_NUGGET_SLOT && (isVanillaCopperNugget(item) || item == ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM))
			|| (slot == COPPER_INGOT_SLOT && item == class_1802.field_27022)
			|| (slot == GOLD_NUGGET_SLOT && item == class_1802.field_8397)
			|| (slot == GOLD_INGOT_SLOT && item == class_1802.field_8695);
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
		// Extraction is allowed only through field_11033 and only from the two block slots, so
		// nuggets and ingots cannot be pulled out this way.
		return dir == class_2350.field_11033 && (slot == COPPER_BLOCK_SLOT || slot == GOLD_BLOCK_SLOT);
	}

	private boolean isVanillaCopperNugget(class_1792 item) {
		// Repeats the registry lookup on every call.
		class_1792 copperNuggetItem = class_7923.field_41178.method_10223(new class_2960(COPPER_NUGGET_ID));
		return copperNuggetItem != class_1802.field_8162 && item == copperNuggetItem;
	}

	@Override
	public int method_5439() {
		return items.size();
	}

	@Override
	public boolean method_5442() {
		for (class_1799 stack : items) {
			if (!stack.method_7960()) return false;
		}
		return true;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return items.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		// Marks dirty only when something was actually removed.
		class_1799 result = class_1262.method_5430(items, slot, amount);
		if (!result.method_7960()) {
			method_5431();
		}
		return result;
	}

	@Override
	public class_1799 method_5441(int slot) {
		class_1799 result = class_1262.method_5428(items, slot);
		// Marks dirty even when the slot was already empty.
		method_5431();
		return result;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		items.set(slot, stack);
		// The stack is trimmed after it is stored. Because the same object is in the slot, the
		// slot ends up capped as well.
		if (stack.method_7947() > method_5444()) {
			stack.method_7939(method_5444());
		}
		method_5431();
	}

	@Override
	public boolean method_5443(class_1657 player) {
		// Refuses if there is no world or this is no longer the block entity at its position.
		// Otherwise the player's method_5649 result toward the block centre (position plus 0.5)
		// must not exceed 64.0.
		if (field_11863 == null || field_11863.method_8321(field_11867) != this) return false;
		return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
	}

	@Override
	public void method_5448() {
		items.clear();
		method_5431();
	}

	@Override
	public void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		// Only the item list is written; this block entity has no other state.
		class_1262.method_5426(nbt, items);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		class_1262.method_5429(nbt, items);
	}
}
