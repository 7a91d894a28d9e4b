/*
 * Captures the block state that holds a fluid and places it back when used on a block. It stores
 * the fluid's registry id, the block's name as text, the block's id and its properties.
 * getCapturedState decodes the block id and properties with the same logic as CapturedBlockItem,
 * under fluid-specific keys. getCapturedFluidName prefers the stored name. Placement uses the
 * clicked-or-adjacent replaceable rule without a method_26184 check, plays two sounds and consumes
 * one item for players without the field_7477 flag.
 */
package ixbetra.item;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_7923;

public class CapturedFluidItem extends class_1792 {
    /**
     * Id taken from fluidState through the field_41173 registry, not from the block.
     */
    public static final String CAPTURED_FLUID_ID_KEY = "CapturedFluidId";
    /**
     * Holds the block's name as resolved text at capture time, so naming a stack does not require
     * decoding its state.
     */
    public static final String CAPTURED_FLUID_NAME_KEY = "CapturedFluidName";
    /**
     * Its value differs from CapturedBlockItem's key of the same name, so the two items' tags
     * never share this entry.
     */
    public static final String CAPTURED_BLOCK_ID_KEY = "CapturedFluidBlockId";
    public static final String CAPTURED_PROPERTIES_KEY = "CapturedFluidProperties";

    public CapturedFluidItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * The fluid id comes from fluidState, while the name, block id and properties come from state;
     * nothing here checks that the two belong together.
     */
    public static class_1799 createCapturedStack(class_1792 item, class_2680 state, class_3610 fluidState) {
        class_1799 stack = new class_1799(item);
        class_2487 nbt = stack.method_7948();
        
        class_2960 fluidId = class_7923.field_41173.method_10221(fluidState.method_15772());
        nbt.method_10582(CAPTURED_FLUID_ID_KEY, fluidId.toString());
        nbt.method_10582(CAPTURED_FLUID_NAME_KEY, state.method_26204().method_9518().getString());

        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        nbt.method_10582(CAPTURED_BLOCK_ID_KEY, blockId.toString());
        
        // Store every block state property as its string form
        class_2487 propertiesNbt = new class_2487();
        // Each property of the holding state gets one string entry; a state without properties
        // stores an empty compound.
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.method_11656().entrySet()) {
            class_2769<?> property = entry.getKey();
            Comparable<?> value = entry.getValue();
            
            propertiesNbt.method_10582(property.method_11899(), getPropertyValueAsString(property, value));
        }
        nbt.method_10566(CAPTURED_PROPERTIES_KEY, propertiesNbt);

        return stack;
    }
    
    /**
     * The raw-type bridge pairs a wildcard property with its wildcard value for method_11901.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String getPropertyValueAsString(class_2769 property, Comparable value) {
        return property.method_11901(value);
    }

    /**
     * Every failure, including no tag, no id entry, an unparseable or unknown id, or the id of
     * class_2246.field_10124, returns that block's default state.
     */
    public static class_2680 getCapturedState(class_1799 stack) {
        if (!stack.method_7985() || stack.method_7969() == null) {
            return class_2246.field_10124.method_9564();
        }
        class_2487 nbt = stack.method_7969();

        if (!nbt.method_10545(CAPTURED_BLOCK_ID_KEY)) {
             return class_2246.field_10124.method_9564();
        }

        class_2960 blockId = class_2960.method_12829(nbt.method_10558(CAPTURED_BLOCK_ID_KEY));
        if (blockId == null) return class_2246.field_10124.method_9564(); 

        class_2248 block = class_7923.field_41175.method_10223(blockId);
        if (block == null || block == class_2246.field_10124) {
            return class_2246.field_10124.method_9564();
        }
        class_2680 baseState = block.method_9564();

        if (nbt.method_10545(CAPTURED_PROPERTIES_KEY)) {
            class_2487 propertiesNbt = nbt.method_10562(CAPTURED_PROPERTIES_KEY);
            class_2680 currentState = baseState;

            // Only properties the block currently has are applied; values that do not parse are
            // skipped by applyPropertyFromString.
            for (class_2769<?> property : currentState.method_28501()) {
                if (propertiesNbt.method_10545(property.method_11899())) {
                    String valueString = propertiesNbt.method_10558(property.method_11899());
                    currentState = applyPropertyFromString(currentState, property, valueString);
                }
            }
            return currentState;
        }
        return baseState;
    }

    private static <T extends Comparable<T>> class_2680 applyPropertyFromString(class_2680 blockState, class_2769<T> property, String valueString) {
        Optional<T> valueOpt = property.method_11900(valueString);
        if (valueOpt.isPresent()) {
            return blockState.method_11657(property, valueOpt.get());
        }
        return blockState;
    }

    /**
     * Uses the stored name when present. Only stacks lacking it fall back to the decoded state's
     * block name, and then to the literal Unknown Fluid.
     */
    public static String getCapturedFluidName(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969() != null && stack.method_7969().method_10545(CAPTURED_FLUID_NAME_KEY)) {
            return stack.method_7969().method_10558(CAPTURED_FLUID_NAME_KEY);
        }
        class_2680 state = getCapturedState(stack); 
        if (state.method_26215()) {
            return "Unknown Fluid";
        }
        return state.method_26204().method_9518().getString();
    }

    /**
     * Unlike CapturedBlockItem, no method_26184 check is made, so the state is placed at any
     * target reporting method_45474 on the server.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1799 stack = context.method_8041();
        
        class_2680 capturedState = getCapturedState(stack);

        if (capturedState.method_26215()) {
            return class_1269.field_5814;
        }

        // Place into the clicked block if replaceable, otherwise next to it
        class_2338 pos = context.method_8037();
        if (!world.method_8320(pos).method_45474()) {
            // Moves one block toward the clicked face when the clicked block cannot take the
            // placement.
            pos = pos.method_10093(context.method_8038());
        }

        if (!world.method_8320(pos).method_45474()) {
            return class_1269.field_5814;
        }

        if (!world.field_9236) {
            // Two sounds follow the placement: a fixed class_3417.field_14834 at volume and pitch
            // 1, then the state's group sound with the averaged volume and 0.8 pitch factor, e.g.
            // 0.6 and 1.0 give 0.8 and 0.8.
            world.method_8652(pos, capturedState, 3);
            world.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1.0f, 1.0f);
            class_2498 soundGroup = capturedState.method_26231();
            world.method_8396(null, pos, soundGroup.method_10598(), class_3419.field_15245,
                (soundGroup.method_10597() + 1.0f) / 2.0f, soundGroup.method_10599() * 0.8f);

            // Consumes one item unless the player's field_7477 flag is set; a null player also
            // consumes one.
            if (context.method_8036() == null || !context.method_8036().method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        return class_1269.method_29236(world.field_9236);
    }

    /**
     * Translated text with the stored or decoded fluid name, or Unknown Fluid, as its argument.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43469("item.item-duplicator-iavuw4p2.captured_fluid", getCapturedFluidName(stack));
    }
}
