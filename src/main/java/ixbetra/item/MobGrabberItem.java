/*
 * Captures a mob entity on right-click and removes it, giving the player its spawn egg or, for a
 * type with no egg, a captured-mob stack from CapturedMobItem. Sneaking while capturing also
 * stores the mob's entity data in the result. It keeps the same cooldown scheme as
 * FluidGrabberItem: a counter under CooldownTicks, set to 10 after each capture and lowered by one
 * each server inventory tick. All world changes are made only on the server.
 */
package ixbetra.item;

import ixbetra.ItemDuplicator;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class MobGrabberItem extends class_1792 {
	public static final String COOLDOWN_TICKS_KEY = "CooldownTicks";
	public static final int MAX_COOLDOWN_TICKS = 10;

	public MobGrabberItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Same rules as the fluid grabber: a missing entry is created at 0, and an out-of-range value
	 * is clamped to 0..10 and written back.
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
	 * Clamping keeps the counter in 0..10 whatever the caller passes.
	 */
	public static void setCooldownTicks(class_1799 stack, int cooldown) {
		int clamped = Math.max(0, Math.min(MAX_COOLDOWN_TICKS, cooldown));
		stack.method_7948().method_10569(COOLDOWN_TICKS_KEY, clamped);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// Using the grabber in the air never captures anything; it only fails during the cooldown
		// and passes otherwise, and capturing happens in the entity interaction below.
		if (getCooldownTicks(stack) > 0) {
			return class_1271.method_22431(stack);
		}

		return class_1271.method_22430(stack);
	}

	@Override
	public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
		// During the cooldown the interaction fails, so the target is left in place.
		if (getCooldownTicks(stack) > 0) {
			return class_1269.field_5814;
		}

		// Only class_1308 entities can be caught; any other living target passes the interaction
		// on untouched.
		if (!(entity instanceof class_1308 mobEntity)) {
			return class_1269.field_5811;
		}

		class_1937 world = entity.method_37908();
		// Sneaking decides whether the entity's data travels with the captured item.
		boolean preserveData = user.method_5715();
		if (!world.field_9236) {
			class_1799 capturedResult = createCapturedMobResult(mobEntity, preserveData);

			if (!user.method_31548().method_7394(capturedResult)) {
				user.method_7328(capturedResult, false);
			}
			world.method_8396(null, entity.method_24515(), class_3417.field_14879, class_3419.field_15248, 0.55F, 1.25F);

			// The mob is removed only after the result has been built, because the egg's entity
			// data is read from the live mob.
			mobEntity.method_31472();

			if (!user.method_31549().field_7477) {
				stack.method_7956(1, user, livingEntity -> livingEntity.method_20236(hand));
			}
			setCooldownTicks(stack, MAX_COOLDOWN_TICKS);
		}

		// Returns a result flagged by client side, so both sides report the interaction as
		// handled.
		return class_1269.method_29236(world.field_9236);
	}

	/**
	 * Prefers the spawn egg for the mob's type. With preserveData, an empty entity tag is not
	 * stored, so a sneak-capture that yields no data still gives a plain egg. Types with no egg
	 * fall back to the captured-mob stack, which gets the same preserve flag.
	 */
	private class_1799 createCapturedMobResult(class_1308 mobEntity, boolean preserveData) {
		class_1826 spawnEggItem = class_1826.method_8019(mobEntity.method_5864());
		if (spawnEggItem != null) {
			class_1799 eggStack = new class_1799(spawnEggItem);
			if (preserveData) {
				class_2487 entityTag = CapturedMobItem.createEntityTagFromMob(mobEntity);
				if (!entityTag.method_33133()) {
					eggStack.method_7948().method_10566("EntityTag", entityTag);
				}
			}
			return eggStack;
		}

		return CapturedMobItem.createCapturedStack(ItemDuplicator.CAPTURED_MOB_ITEM, mobEntity, preserveData);
	}

	@Override
	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
		super.method_7888(stack, world, entity, slot, selected);
		// Counts down only on the server, one per inventory tick, so the grabber can capture again
		// ten ticks after a capture.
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
		tooltip.add(class_2561.method_43471("item.item-duplicator-iavuw4p2.mob_grabber.flavor").method_27695(class_124.field_1080, class_124.field_1056));
	}

	@Override
	public boolean method_7878(class_1799 stack, class_1799 ingredient) {
		// Iron ingots repair the grabber, in addition to whatever the superclass accepts.
		return ingredient.method_31574(class_1802.field_8620) || super.method_7878(stack, ingredient);
	}

	@Override
	public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
		// Returns false on every hit, so attacks with the grabber spend no durability here.
		return false;
	}
}
