/*
 * Stores a block state on an item stack and later places it back. createCapturedStack writes the
 * block's registry id as a string, plus a nested compound of property name to value string.
 * getCapturedState reverses this: it starts from the block's default state and applies only those
 * stored properties the block still has and whose strings parse. Any missing, malformed or unknown
 * id yields the default state of class_2246.field_10124. Placement and naming detect that through
 * method_26215 and treat it as nothing captured. Placement changes the world only on the server.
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
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class CapturedBlockItem extends class_1792 {
    /**
     * Holds the id in the string form that class_2960.method_12829 reads back in getCapturedState.
     */
    public static final String CAPTURED_BLOCK_ID_KEY = "CapturedBlockId";
    /**
     * Holds a nested compound mapping each property name to its value string.
     */
    public static final String CAPTURED_PROPERTIES_KEY = "CapturedProperties";

    public CapturedBlockItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * The caller chooses the item, e.g. BlockGrabberItem passes
     * ItemDuplicator.CAPTURED_BLOCK_ITEM; the tag is written onto a fresh stack of it.
     */
    public static class_1799 createCapturedStack(class_1792 item, class_2680 blockState) {
        class_1799 stack = new class_1799(item);
        class_2487 nbt = stack.method_7948();

        class_2960 blockId = class_7923.field_41175.method_10221(blockState.method_26204());
        nbt.method_10582(CAPTURED_BLOCK_ID_KEY, blockId.toString());

        // Store every block state property as its string form
        class_2487 propertiesNbt = new class_2487();
        // Each property entry yields one string entry, so a state with two properties stores two
        // keys, and a state with none still stores an empty compound.
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : blockState.method_11656().entrySet()) {
            class_2769<?> property = entry.getKey();
            Comparable<?> value = entry.getValue();
            
            propertiesNbt.method_10582(property.method_11899(), getPropertyValueAsString(property, value));
        }
        nbt.method_10566(CAPTURED_PROPERTIES_KEY, propertiesNbt);
        
        return stack;
    }
    
    /**
     * Raw types let the wildcard-typed property and value be passed to method_11901 together,
     * which their separate wildcard captures would not allow.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String getPropertyValueAsString(class_2769 property, Comparable value) {
        return property.method_11901(value);
    }

    /**
     * Each failure path returns the same fallback rather than null, so callers need only one
     * method_26215 check.
     */
    public static class_2680 getCapturedState(class_1799 stack) {
        if (!stack.method_7985() || stack.method_7969() == null) {
            return class_2246.field_10124.method_9564();
        }
        class_2487 nbt = stack.method_7969();

        if (!nbt.method_10545(CAPTURED_BLOCK_ID_KEY)) {
            return class_2246.field_10124.method_9564();
        }

        // An id string method_12829 cannot parse gives null here and maps to the fallback.
        class_2960 blockId = class_2960.method_12829(nbt.method_10558(CAPTURED_BLOCK_ID_KEY));
        if (blockId == null) return class_2246.field_10124.method_9564(); 

        class_2248 block = class_7923.field_41175.method_10223(blockId);
        // An id that resolves to class_2246.field_10124 itself is treated like any other failure
        // and returns the fallback.
        if (block == null || block == class_2246.field_10124) {
            return class_2246.field_10124.method_9564();
        }
        class_2680 baseState = block.method_9564();

        if (nbt.method_10545(CAPTURED_PROPERTIES_KEY)) {
            class_2487 propertiesNbt = nbt.method_10562(CAPTURED_PROPERTIES_KEY);
            class_2680 currentState = baseState;

            // Iterates the block's own properties, not the stored keys. Stored names the block
            // lacks are ignored, and properties absent from the tag keep their default values.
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
        // A stored value the property cannot parse, e.g. one outside its allowed values, leaves
        // the state unchanged instead of failing.
        Optional<T> valueOpt = property.method_11900(valueString);
        if (valueOpt.isPresent()) {
            return blockState.method_11657(property, valueOpt.get());
        }
        return blockState;
    }

    /**
     * Returns the literal Unknown Block whenever getCapturedState falls back, otherwise the
     * block's name as plain text.
     */
    public static String getCapturedBlockName(class_1799 stack) {
        class_2680 state = getCapturedState(stack);
        if (state.method_26215()) {
            return "Unknown Block";
        }
        return state.method_26204().method_9518().getString();
    }

    /**
     * Targets the clicked position when its state reports method_45474, otherwise the neighbour on
     * the clicked face. That target must itself report method_45474, and the captured state must
     * pass method_26184 there, before anything is placed.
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
            // Shifts one block toward the clicked face; the second method_45474 check below then
            // decides whether that neighbour can be used.
            pos = pos.method_10093(context.method_8038());
        }

        if (!world.method_8320(pos).method_45474()) {
            return class_1269.field_5814;
        }

        // Checked on both sides, so a state that fails method_26184 at the target returns
        // field_5814 without any change.
        if (!capturedState.method_26184(world, pos)) {
            return class_1269.field_5814;
        }

        if (!world.field_9236) {
            world.method_8652(pos, capturedState, 3);
            class_2498 soundGroup = capturedState.method_26231();
            // Volume is the average of the sound group's method_10597 value and 1, and pitch is
            // 0.8 times method_10599, e.g. 1.0 and 1.0 give volume 1.0 and pitch 0.8.
            world.method_8396(null, pos, soundGroup.method_10598(), class_3419.field_15245, 
                            (soundGroup.method_10597() + 1.0f) / 2.0f, soundGroup.method_10599() * 0.8f);
            // One item is consumed unless the player's field_7477 flag is set; a null player also
            // consumes one.
            if (context.method_8036() == null || !context.method_8036().method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        return class_1269.method_29236(world.field_9236);
    }

    /**
     * Translated text whose argument is the captured block's name, or Unknown Block.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43469("item.item-duplicator-iavuw4p2.captured_block", getCapturedBlockName(stack));
    }
}
