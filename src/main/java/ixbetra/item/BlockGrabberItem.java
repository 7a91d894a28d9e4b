/*
 * Implements a tool that, on the logical server, turns the clicked block's state into a
 * captured-block stack using CapturedBlockItem.createCapturedStack. It hands that stack to the
 * player or drops it, then replaces the block with the default state of class_2246.field_10124. A
 * per-stack CooldownTicks value in the stack's tag gates every use. A grab sets it to
 * MAX_COOLDOWN_TICKS, and method_7888 lowers it by one per server call. getCooldownTicks and
 * setCooldownTicks both clamp it to 0..10, so each stack carries its own cooldown.
 */
package ixbetra.item;

import ixbetra.ItemDuplicator;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class BlockGrabberItem extends class_1792 {
    /**
     * Tag key of the remaining cooldown, kept on the stack itself, so two grabber stacks count
     * down independently.
     */
    public static final String COOLDOWN_TICKS_KEY = "CooldownTicks";
    /**
     * Upper bound of the stored cooldown and the value each grab sets, so one grab blocks further
     * uses until method_7888 has counted down ten times on the server.
     */
    public static final int MAX_COOLDOWN_TICKS = 10;

    public BlockGrabberItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Reading can change the stack: the first read on a stack without the entry writes 0 and
     * returns it.
     */
    public static int getCooldownTicks(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        if (!nbt.method_10545(COOLDOWN_TICKS_KEY)) {
            nbt.method_10569(COOLDOWN_TICKS_KEY, 0);
            return 0;
        }
        int ticks = nbt.method_10550(COOLDOWN_TICKS_KEY);
        // Out-of-range values are clamped and written back, e.g. a stored 15 returns and saves 10,
        // and a stored -3 returns and saves 0.
        int clampedTicks = Math.max(0, Math.min(MAX_COOLDOWN_TICKS, ticks));
        if (clampedTicks != ticks) {
            nbt.method_10569(COOLDOWN_TICKS_KEY, clampedTicks);
        }
        return clampedTicks;
    }

    /**
     * Applies the same clamp before writing, e.g. 12 is stored as 10 and -1 as 0, so decrementing
     * at 0 can never go negative.
     */
    public static void setCooldownTicks(class_1799 stack, int ticks) {
        int clampedTicks = Math.max(0, Math.min(MAX_COOLDOWN_TICKS, ticks));
        stack.method_7948().method_10569(COOLDOWN_TICKS_KEY, clampedTicks);
    }

    /**
     * Use in the air only reports a result: method_22431 while the cooldown is above 0,
     * method_22430 otherwise; neither branch changes the stack or the world.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (getCooldownTicks(itemStack) > 0) {
            return class_1271.method_22431(itemStack);
        }
        return class_1271.method_22430(itemStack);
    }

    /**
     * Checks the cooldown and the clicked state on both sides. World changes, delivery, tool
     * damage and the cooldown restart happen only when field_9236 is false.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 clickedState = world.method_8320(pos);
        class_1799 toolStack = context.method_8041();
        class_1657 player = context.method_8036();

        // Checked before anything else, so a cooling tool neither captures nor changes the clicked
        // block.
        if (getCooldownTicks(toolStack) > 0) {
            return class_1269.field_5814;
        }

        // States for which method_26215 is true, and the two listed blocks, are never captured;
        // they give field_5814, the same result as an active cooldown.
        if (clickedState.method_26215() || 
            clickedState.method_27852(class_2246.field_10243) || 
            clickedState.method_27852(class_2246.field_10543)) {
            return class_1269.field_5814;
        }

        if (!world.field_9236) {
            // Built from clickedState, read before the block is replaced, so the captured stack
            // holds all property values the block had at that moment.
            class_1799 capturedBlockStack = CapturedBlockItem.createCapturedStack(
                ItemDuplicator.CAPTURED_BLOCK_ITEM, 
                clickedState
            );

            // If method_7394 does not accept the captured stack, it is passed to method_7328
            // instead. Without a player, it drops where the block stood.
            if (player == null) {
                // The 0.5 offsets put the drop at the centre of the block cell, e.g. pos 10,64,-3
                // drops at 10.5,64.5,-2.5.
                class_1264.method_5449(world, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, capturedBlockStack);
            } else if (!player.method_31548().method_7394(capturedBlockStack)) {
                player.method_7328(capturedBlockStack, false);
            }
            
            // The block is replaced only after the captured stack has been delivered, with flag
            // value 3.
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            world.method_8396(null, pos, class_3417.field_15082, class_3419.field_15245, 0.6f, 1.1f);

            // Damage is skipped only for a player whose method_31549 field_7477 flag is set; with
            // a null player the damage call still runs with that null.
            if (player == null || !player.method_31549().field_7477) {
                toolStack.method_7956(1, player, p -> p.method_20236(context.method_20287()));
            }
            // Set last, so the countdown in method_7888 starts from the full 10 after each
            // successful grab.
            setCooldownTicks(toolStack, MAX_COOLDOWN_TICKS);
        }
        return class_1269.method_29236(world.field_9236);
    }

    /**
     * Counts the cooldown down only on the server, one tick per call while it is positive. Going
     * through getCooldownTicks also creates the entry on stacks that lack it.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (!world.field_9236) { 
            int currentCooldown = getCooldownTicks(stack);
            if (currentCooldown > 0) {
                setCooldownTicks(stack, currentCooldown - 1);
            }
        }
    }

    /**
     * Appends one translated flavour line, styled with field_1080 and field_1056, after whatever
     * the superclass adds.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);
        tooltip.add(class_2561.method_43471("item.item-duplicator-iavuw4p2.block_grabber.flavor")
            .method_27695(class_124.field_1080, class_124.field_1056));
    }

    /**
     * Accepts class_1802.field_8620 as an ingredient in addition to anything the superclass
     * accepts.
     */
    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        if (ingredient.method_31574(class_1802.field_8620)) {
            return true;
        }
        return super.method_7878(stack, ingredient);
    }

    /**
     * Returns false for every target and attacker.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }
}
