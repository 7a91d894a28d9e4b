package ixbetra.entity;

import ixbetra.ItemDuplicator;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Every tenth server tick, uses up one item from the trash slot and one class_1802.field_8469 from
 * the bottle slot to add one class_1802.field_8287 to the output slot. processTimer counts the
 * ticks between attempts and is saved with the items, so a partly elapsed interval carries over.
 * Faces set access: the top feeds trash, the other four faces feed bottles, and the bottom takes
 * output.
 */
public class ShredderBlockEntity extends class_2586 implements class_1278 {
	private static final int TRASH_SLOT = 0;
	private static final int BOTTLE_SLOT = 1;
	private static final int OUTPUT_SLOT = 2;

	private static final int[] TOP_SLOTS = {TRASH_SLOT};
	private static final int[] SIDE_SLOTS = {BOTTLE_SLOT};
	private static final int[] BOTTOM_SLOTS = {OUTPUT_SLOT};

	/**
	 * Ticks between attempts. At 10, filling a 64-item output takes at least 640 ticks.
	 */
	private static final int PROCESS_INTERVAL = 10;

	private final class_2371<class_1799> items = class_2371.method_10213(3, class_1799.field_8037);
	private int processTimer = 0;

	public ShredderBlockEntity(class_2338 pos, class_2680 state) {
		super(ItemDuplicator.SHREDDER_BLOCK_ENTITY_TYPE, pos, state);
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, ShredderBlockEntity be) {
		if (world.field_9236) return;

		be.processTimer++;
		// The timer resets on reaching the interval whether or not tryProcess does anything.
		// Attempts therefore happen only on interval boundaries, even when inputs arrive in
		// between.
		if (be.processTimer < PROCESS_INTERVAL) return;
		be.processTimer = 0;

		be.tryProcess();
	}

	private void tryProcess() {
		class_1799 trash = items.get(TRASH_SLOT);
		class_1799 bottles = items.get(BOTTLE_SLOT);
		// Any non-empty trash item counts; the bottle slot must hold exactly field_8469.
		if (trash.method_7960() || bottles.method_7960() || bottles.method_7909() != class_1802.field_8469) return;

		class_1799 output = items.get(OUTPUT_SLOT);
		// The output must be empty or a field_8287 stack below its limit. Otherwise nothing is
		// consumed.
		if (!output.method_7960() && (output.method_7909() != class_1802.field_8287 || output.method_7947() >= output.method_7914())) {
			return;
		}

		// Both inputs shrink by one before the output grows. Emptied slots are reset to field_8037
		// instead of keeping zero-count stacks.
		trash.method_7934(1);
		bottles.method_7934(1);
		if (trash.method_7960()) {
			items.set(TRASH_SLOT, class_1799.field_8037);
		}
		if (bottles.method_7960()) {
			items.set(BOTTLE_SLOT, class_1799.field_8037);
		}

		if (output.method_7960()) {
			items.set(OUTPUT_SLOT, new class_1799(class_1802.field_8287, 1));
		} else {
			output.method_7933(1);
		}

		// Reached only when an item was produced, since every blocked case returns earlier.
		method_5431();
	}

	@Override
	public int[] method_5494(class_2350 side) {
		if (side == class_2350.field_11036) return TOP_SLOTS;
		if (side == class_2350.field_11033) return BOTTOM_SLOTS;
		return SIDE_SLOTS;
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
		if (slot == TRASH_SLOT) {
			// Trash enters only from the top and must not be field_8469, so bottles put in from
			// the top are never shredded as trash.
			return dir == class_2350.field_11036 && !stack.method_7960() && stack.method_7909() != class_1802.field_8469;
		}
		if (slot == BOTTLE_SLOT) {
			// Bottles enter only through faces other than top and bottom.
			return dir != class_2350.field_11036 && dir != class_2350.field_11033 && stack.method_7909() == class_1802.field_8469;
		}
		return false;
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
		// Only the output slot can be extracted, and only through the bottom face.
		return slot == OUTPUT_SLOT && dir == class_2350.field_11033;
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
		// The timer is stored next to the items so a reload resumes the current interval instead
		// of restarting it.
		nbt.method_10569("ProcessTimer", processTimer);
		class_1262.method_5426(nbt, items);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		processTimer = nbt.method_10550("ProcessTimer");
		class_1262.method_5429(nbt, items);
	}
}
