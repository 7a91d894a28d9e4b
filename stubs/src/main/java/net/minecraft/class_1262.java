// Stand-in for Minecraft 1.20.1's Inventories (class_1262): splitting stacks out of a list and
// saving a list under "Items", one compound per non-empty slot.
package net.minecraft;

import java.util.List;

/**
 * Saves Items as a compound keyed by slot number with an int Count. The game writes a list of
 * compounds, each with a byte Slot and a byte Count, so saves from the two do not match.
 */
public class class_1262 {
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || stacks.get(slot).method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        return stacks.get(slot).split(amount);
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2487 items = new class_2487();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (!stack.method_7960()) {
                class_2487 entry = new class_2487();
                entry.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
                entry.method_10569("Count", stack.method_7947());
                if (stack.method_7985()) {
                    entry.method_10566("tag", stack.method_7969().method_10553());
                }
                items.method_10566(Integer.toString(slot), entry);
            }
        }
        nbt.method_10566("Items", items);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2487 items = nbt.method_10562("Items");
        for (String key : items.getKeys()) {
            int slot = Integer.parseInt(key);
            class_2487 entry = items.method_10562(key);
            if (slot >= 0 && slot < stacks.size()) {
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(entry.method_10558("id"))), entry.method_10550("Count"));
                if (entry.method_10545("tag")) {
                    stack.setNbt(entry.method_10562("tag").method_10553());
                }
                stacks.set(slot, stack);
            }
        }
    }
}
