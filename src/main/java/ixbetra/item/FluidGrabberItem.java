/*
 * Captures a still source fluid the player is looking at. A right-click ray-traces to a source
 * block, removes the fluid from the world and gives the player that fluid's bucket or, for a fluid
 * with no bucket, a captured-fluid stack built by CapturedFluidItem. A per-stack counter stored
 * under CooldownTicks blocks reuse: each capture sets it to 10, and the server-side inventory tick
 * lowers it by one. World changes, the item handout, sound, durability damage and the cooldown
 * happen only on the server, while the client just returns a result.
 */
package ixbetra.item;

import ixbetra.ItemDuplicator;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

public class FluidGrabberItem extends class_1792 {
	public static final String COOLDOWN_TICKS_KEY = "CooldownTicks";
	public static final int MAX_COOLDOWN_TICKS = 10;

	public FluidGrabberItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Reads the cooldown and repairs the tag as it goes. A missing entry is created at 0, and a
	 * stored value outside 0..10 is clamped and written back, so a stored 25 becomes 10 and a
	 * stored -3 becomes 0.
	 */
	public static int getCooldownTicks(class_1799 stack) {
		class_2487 nbt = stack.method_7948();
		if (!nbt.method_10545(COOLDOWN_TICKS_KEY)) {
			nbt.method_10569(COOLDOWN_TICKS_KEY, 0);
			return 0;
		}

		int raw = nbt.method_10550(COOLDOWN_TICKS_KEY);
		int cooldown = Math.max(0, Math.min(MAX_COOLDOWN_TICKS, raw));
		if (cooldown != raw) {
			nbt.method_10569(COOLDOWN_TICKS_KEY, cooldown);
		}
		return cooldown;
	}

	/**
	 * Clamps before storing, so passing cooldown - 1 from a value of 0 would still store 0, never
	 * a negative count.
	 */
	public static void setCooldownTicks(class_1799 stack, int cooldown) {
		int clamped = Math.max(0, Math.min(MAX_COOLDOWN_TICKS, cooldown));
		stack.method_7948().method_10569(COOLDOWN_TICKS_KEY, clamped);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// While the counter is above zero the use fails instead of passing, so a held grabber
		// cannot capture twice within the cooldown.
		if (getCooldownTicks(stack) > 0) {
			return class_1271.method_22431(stack);
		}

		// The ray stops only at source fluid blocks, so flowing fluid is passed over; anything
		// other than a block hit passes the use on.
		class_3965 hitResult = class_1792.method_7872(world, user, class_3959.class_242.field_1345);
		if (hitResult.method_17783() != class_239.class_240.field_1332) {
			return class_1271.method_22430(stack);
		}

		class_2338 pos = hitResult.method_17777();
		class_2680 state = world.method_8320(pos);
		class_3610 fluidState = state.method_26227();
		// Skips blocks whose fluid state is empty or not still, leaving the world unchanged.
		if (fluidState.method_15769() || !fluidState.method_15771()) {
			return class_1271.method_22430(stack);
		}

		class_3611 fluid = fluidState.method_15772();
		class_1799 capturedResult;
		class_1792 bucketItem = fluid.method_15774();
		// A fluid whose bucket item is null or air gets a captured-fluid stack instead, built from
		// both the block state and the fluid state.
		if (bucketItem != null && bucketItem != class_1802.field_8162) {
			capturedResult = new class_1799(bucketItem);
		} else {
			capturedResult = CapturedFluidItem.createCapturedStack(ItemDuplicator.CAPTURED_FLUID_ITEM, state, fluidState);
		}

		if (!world.field_9236) {
			// A waterlogged block keeps its block and only loses the water; other drainable blocks
			// drain themselves, and anything else is replaced with air.
			if (state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)) {
				world.method_8652(pos, state.method_11657(class_2741.field_12508, false), 3);
			} else if (state.method_26204() instanceof class_2263 drainable) {
				drainable.method_9700(world, pos, state);
			} else {
				world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
			}

			// If the inventory cannot take the result, it is dropped at the player instead of
			// being lost.
			if (!user.method_31548().method_7394(capturedResult)) {
				user.method_7328(capturedResult, false);
			}

			// Lava, still or flowing, plays the lava bucket-fill sound; every other fluid plays
			// the ordinary fill sound.
			class_3414 fillSound = (fluid == class_3612.field_15908 || fluid == class_3612.field_15907)
					? class_3417.field_15202
					: class_3417.field_15126;
			world.method_8396(null, pos, fillSound, class_3419.field_15245, 0.8F, 1.0F);

			// Creative players spend no durability; the callback reports the tool breaking for the
			// hand that held it.
			if (!user.method_31549().field_7477) {
				stack.method_7956(1, user, livingEntity -> livingEntity.method_20236(hand));
			}
			setCooldownTicks(stack, MAX_COOLDOWN_TICKS);
		}

		// The client gets a result flagged as client side and the server one flagged otherwise,
		// from the same stack.
		return class_1271.method_29237(stack, world.field_9236);
	}

	@Override
	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
		super.method_7888(stack, world, entity, slot, selected);
		// Counts down only on the server, one per inventory tick, so after a capture sets 10 the
		// grabber works again ten ticks later.
		if (!world.field_9236) {
			int cooldown = getCooldownTicks(stack);
			if (cooldown > 0) {
				setCooldownTicks(stack, cooldown - 1);
			}
		}
	}

	@Override
	public void method_7851(class_1799 itemStack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		super.method_7851(itemStack, world, tooltip, context);
		tooltip.add(class_2561.method_43471("item.item-duplicator-iavuw4p2.fluid_grabber.flavor").method_27695(class_124.field_1080, class_124.field_1056));
	}

	@Override
	public boolean method_7878(class_1799 stack, class_1799 ingredient) {
		// Iron ingots repair the grabber, in addition to whatever the superclass accepts.
		return ingredient.method_31574(class_1802.field_8620) || super.method_7878(stack, ingredient);
	}

	@Override
	public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
		// Returns false on every hit and spends no durability here; durability is spent only by a
		// capture.
		return false;
	}
}
