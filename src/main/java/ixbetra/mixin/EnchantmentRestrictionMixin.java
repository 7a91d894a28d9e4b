/*
 * Limits which enchantments the block, mob and fluid grabbers accept. At the head of the
 * enchantment's acceptable-item check, a grabber stack gets a forced answer that is true only for
 * minecraft:unbreaking and minecraft:mending. Any other stack falls through to the normal check.
 */
package ixbetra.mixin;

import ixbetra.ItemDuplicator;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1887.class)
public class EnchantmentRestrictionMixin {
	@Inject(method = "isAcceptableItem", at = @At("HEAD"), cancellable = true)
	private void itemDuplicator$restrictGrabberEnchantments(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
		if (stack.method_31574(ItemDuplicator.BLOCK_GRABBER_ITEM) || stack.method_31574(ItemDuplicator.MOB_GRABBER_ITEM) || stack.method_31574(ItemDuplicator.FLUID_GRABBER_ITEM)) {
			class_2960 enchantmentId = class_7923.field_41176.method_10221((class_1887) (Object) this);
			// A null registry id counts as not allowed, and both the namespace and the path must
			// match.
			boolean allowed = enchantmentId != null
					&& "minecraft".equals(enchantmentId.method_12836())
					&& ("unbreaking".equals(enchantmentId.method_12832()) || "mending".equals(enchantmentId.method_12832()));
			cir.setReturnValue(allowed);
		}
	}
}
