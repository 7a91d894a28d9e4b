// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657), with the part of the game's
// interaction manager that turns a player's clicks into block, item and entity uses.
package net.minecraft;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    @Nullable public class_1703 currentScreenHandler;
    private int syncId;

    public class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? inventory.method_5438(inventory.selectedSlot) : super.method_5998(hand);
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) {
            inventory.method_5447(inventory.selectedSlot, stack);
        } else {
            super.setStackInHand(hand, stack);
        }
    }

    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(world, getX(), getEyeY() - 0.3D, getZ(), stack);
        world.method_8649(item);
        return item;
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) {
        class_1703 handler = factory == null ? null : factory.createMenu(++syncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        currentScreenHandler = handler;
        return OptionalInt.of(syncId);
    }

    /** A right click on a block: the block's own use first, unless sneaking with something in hand. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1799 stack = method_5998(hand);
        class_2680 state = world.method_8320(hit.method_17777());
        if (!method_5715() || stack.method_7960()) {
            class_1269 result = state.method_26204().method_9534(state, world, hit.method_17777(), this, hand, hit);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.useOnBlock(new class_1838(world, this, hand, stack, hit));
    }

    /** A right click in the air: the hand holds what the item's use hands back. */
    public class_1269 interactItem(class_1268 hand) {
        class_1271<class_1799> result = method_5998(hand).use(world, this, hand);
        setStackInHand(hand, result.getValue());
        return result.getResult();
    }

    public class_1269 interactEntity(class_1309 entity, class_1268 hand) {
        return method_5998(hand).useOnEntity(this, entity, hand);
    }

    /** Each tick every stack in the inventory gets its inventory tick. */
    @Override
    public void tick() {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, world, this, slot, slot == inventory.selectedSlot);
            }
        }
    }
}
