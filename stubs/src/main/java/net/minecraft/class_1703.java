// Stand-in for Minecraft 1.20.1's ScreenHandler (class_1703): the slots of an open container and
// the moving of stacks between them.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.of();
    @Nullable private final class_3917<?> type;
    public final int syncId;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    @Nullable
    public class_3917<?> getType() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public void method_7595(class_1657 player) {
    }

    /**
     * Moves the stack into slots start..end-1 (from the end when fromLast): first onto equal
     * stacks, then into empty slots, wherever the slot accepts it. True when anything moved.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        // Unlike the game's insertItem, the merge pass here also asks method_7680 and caps at the
        // slot's limit. The empty-slot pass goes on to further empty slots instead of stopping
        // after the first one it fills.
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
                class_1799 existing = slot.method_7677();
                if (existing.method_7960() != (pass == 1) || !slot.method_7680(stack)
                        || !existing.method_7960() && !class_1799.method_31577(existing, stack)) {
                    continue;
                }
                int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), slot.getMaxItemCount()) - existing.method_7947());
                if (moved > 0) {
                    if (existing.method_7960()) {
                        slot.method_48931(stack.split(moved));
                    } else {
                        existing.method_7933(moved);
                        stack.method_7934(moved);
                        slot.method_7668();
                    }
                    inserted = true;
                }
            }
        }
        return inserted;
    }
}
