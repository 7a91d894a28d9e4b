// Stand-in for Minecraft 1.20.1's HopperBlockEntity (class_2614): five slots; each tick it
// pushes one item into the inventory below and pulls one from the inventory above, through the
// sides' rules of a sided inventory.
package net.minecraft;

import java.util.Set;
import java.util.stream.IntStream;

import org.jetbrains.annotations.Nullable;

public class class_2614 extends class_2586 implements class_1263 {
    public static final class_2591<class_2614> TYPE = class_2378.method_10230(class_7923.field_41181,
            new class_2960("minecraft", "hopper"), new class_2591<>(class_2614::new, Set.of(class_2246.field_10312)));

    private final class_1277 items = new class_1277(5);

    public class_2614(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    /**
     * Moves an item on every call and always pushes downward; the game waits eight ticks after a
     * move and pushes toward the hopper's facing.
     */
    void tick(class_1937 world, class_2338 pos) {
        if (world.method_8321(pos.method_10074()) instanceof class_1263 target) {
            for (int slot = 0; slot < method_5439(); slot++) {
                class_1799 stack = method_5438(slot);
                if (!stack.method_7960() && transfer(target, stack.method_7972().split(1), class_2350.UP).method_7960()) {
                    stack.method_7934(1);
                    break;
                }
            }
        }
        if (world.method_8321(pos.method_10084()) instanceof class_1263 source) {
            for (int slot : availableSlots(source, class_2350.DOWN)) {
                class_1799 stack = source.method_5438(slot);
                if (!stack.method_7960() && (!(source instanceof class_1278 sided) || sided.method_5493(slot, stack, class_2350.DOWN))
                        && transfer(this, stack.method_7972().split(1), null).method_7960()) {
                    source.method_5434(slot, 1);
                    break;
                }
            }
        }
    }

    private static int[] availableSlots(class_1263 inventory, @Nullable class_2350 side) {
        return inventory instanceof class_1278 sided && side != null ? sided.method_5494(side) : IntStream.range(0, inventory.method_5439()).toArray();
    }

    /**
     * Moves a stack into an inventory through the given face, as a hopper does: only into the
     * slots that face reaches and that accept it, topping up equal stacks, then empty slots.
     * Returns what did not fit.
     */
    public static class_1799 transfer(class_1263 to, class_1799 stack, @Nullable class_2350 side) {
        // Tops up equal stacks before filling empty slots; the game goes through the slots in
        // order, inserting or merging into each in turn.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot : availableSlots(to, side)) {
                class_1799 existing = to.method_5438(slot);
                if (stack.method_7960() || existing.method_7960() != (pass == 1)
                        || to instanceof class_1278 sided && !sided.method_5492(slot, stack, side)) {
                    continue;
                }
                int max = Math.min(stack.method_7914(), to.method_5444());
                if (existing.method_7960()) {
                    to.method_5447(slot, stack.split(max));
                    to.method_5431();
                } else if (class_1799.method_31577(existing, stack) && existing.method_7947() < max) {
                    int moved = Math.min(max - existing.method_7947(), stack.method_7947());
                    existing.method_7933(moved);
                    stack.method_7934(moved);
                    to.method_5431();
                }
            }
        }
        return stack;
    }

    @Override
    public int method_5439() {
        return items.method_5439();
    }

    @Override
    public boolean method_5442() {
        return items.method_5442();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.method_5438(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return items.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return items.method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.method_5447(slot, stack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Any player may use it here; the game requires the player to be within reach of the
        // block.
        return true;
    }

    @Override
    public void method_5448() {
        items.method_5448();
    }
}
