package ixbetra.entity;

import ixbetra.ItemDuplicator;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2614;
import net.minecraft.class_2680;

/**
 * Each server tick, offers a fresh stack of 64 nuggets to every neighbouring block entity that
 * implements class_1263: the paradox copper nugget when copper is set, otherwise
 * class_1802.field_8397. Nothing is taken from a source, since a new stack is created for each
 * neighbour, and whatever does not fit is dropped. The private insert helper places the stack into
 * slots and checks each slot with ItemDuplicatorBlockEntity.canInsert.
 */
public class ContainedMidasBlockEntity extends class_2586 {
	/**
	 * Fixed at construction; it picks both the block entity type passed to super and the nugget
	 * item that tick hands out.
	 */
	private final boolean copper;

	public ContainedMidasBlockEntity(class_2338 pos, class_2680 state, boolean copper) {
		super(copper ? ItemDuplicator.PARADOX_CONTAINED_MIDAS_BLOCK_ENTITY_TYPE : ItemDuplicator.CONTAINED_MIDAS_BLOCK_ENTITY_TYPE, pos, state);
		this.copper = copper;
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, ContainedMidasBlockEntity be) {
		if (world.field_9236) return;

		class_1792 nuggetItem = be.copper ? ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM : class_1802.field_8397;
		for (class_2350 dir : class_2350.values()) {
			class_2586 adjacent = world.method_8321(pos.method_10093(dir));
			if (adjacent instanceof class_1263 inventory) {
				class_1799 toInsert = new class_1799(nuggetItem, 64);
				// The face given to insert is dir.method_10153() rather than dir, the direction
				// used to find this neighbour.
				class_1799 remaining = insert(inventory, toInsert, dir.method_10153());
				// method_5431 is called here only on a class_2614 neighbour that accepted at least
				// one item; insert already calls method_5431 on the inventory for every slot it
				// changes.
				if (remaining.method_7947() < toInsert.method_7947() && adjacent instanceof class_2614 hopper) {
					hopper.method_5431();
				}
			}
		}
	}

	// Tops up matching stacks first, then fills empty slots, using only slots that take the stack
	// through the given face; returns what did not fit.
	private static class_1799 insert(class_1263 inventory, class_1799 stack, class_2350 side) {
		// Works on a copy, so the caller's stack keeps its full count for the accepted-anything
		// comparison in tick.
		class_1799 remaining = stack.method_7972();

		for (int i = 0; i < inventory.method_5439() && !remaining.method_7960(); i++) {
			class_1799 existing = inventory.method_5438(i);
			if (existing.method_7960() || !class_1799.method_31577(existing, remaining) || !ItemDuplicatorBlockEntity.canInsert(inventory, i, remaining, side)) continue;

			// The cap is the smaller of the stack's own limit and the inventory's. A slot holding
			// 60 with a cap of 64 takes 4, leaving 60 of the 64 offered.
			int max = Math.min(existing.method_7914(), inventory.method_5444());
			int canMove = max - existing.method_7947();
			if (canMove > 0) {
				int moved = Math.min(canMove, remaining.method_7947());
				existing.method_7933(moved);
				remaining.method_7934(moved);
				inventory.method_5431();
			}
		}

		for (int i = 0; i < inventory.method_5439() && !remaining.method_7960(); i++) {
			class_1799 existing = inventory.method_5438(i);
			if (!existing.method_7960() || !ItemDuplicatorBlockEntity.canInsert(inventory, i, remaining, side)) continue;

			// Each empty slot takes at most one cap's worth, so 64 offered to an inventory capped
			// at 16 fills four empty slots.
			int moved = Math.min(remaining.method_7947(), Math.min(remaining.method_7914(), inventory.method_5444()));
			// The copy with its count set keeps the stack stored in the slot separate from
			// remaining, which keeps shrinking.
			class_1799 movedStack = remaining.method_7972();
			movedStack.method_7939(moved);
			inventory.method_5447(i, movedStack);
			remaining.method_7934(moved);
			inventory.method_5431();
		}

		return remaining;
	}
}
