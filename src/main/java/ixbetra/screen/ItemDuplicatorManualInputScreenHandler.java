/*
 * Builds the duplicator's manual-input menu. It holds one target slot and a 3x3 grid of fuel
 * slots, backed by a ten-slot inventory, followed by the player's 27 main-inventory slots and 9
 * hotbar slots. Slot filters ask the block entity when one is present and otherwise accept any
 * non-empty stack. Shift-clicking sends machine stacks to the player's slots, and player stacks to
 * the target slot first, then to the fuel grid. The backing inventory is told when the menu opens
 * and when it closes.
 */
package ixbetra.screen;

import ixbetra.ItemDuplicator;
import ixbetra.entity.ItemDuplicatorBlockEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3914;

import org.jetbrains.annotations.Nullable;

public class ItemDuplicatorManualInputScreenHandler extends class_1703 {
    private static final int TARGET_SLOT = 0;
    private static final int FUEL_SLOT_START = 1;
    private static final int FUEL_SLOT_COUNT = 9;
    /**
     * 0 + 1 + 9 = 10, so machine slots take handler indices 0 to 9 and player slots begin at index
     * 10.
     */
    private static final int MACHINE_SLOT_COUNT = TARGET_SLOT + 1 + FUEL_SLOT_COUNT;

    private final class_1263 inventory;
    private final class_3914 context;
    @Nullable private final ItemDuplicatorBlockEntity blockEntity;

    /**
     * Builds the handler with a blank ten-slot inventory, an empty context and no block entity, so
     * every slot filter falls back to the non-empty check.
     */
    public ItemDuplicatorManualInputScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(MACHINE_SLOT_COUNT), class_3914.field_17304, null);
    }

    public ItemDuplicatorManualInputScreenHandler(
            int syncId,
            class_1661 playerInventory,
            class_1263 inventory,
            class_3914 context,
            @Nullable ItemDuplicatorBlockEntity blockEntity
    ) {
        super(ItemDuplicator.MANUAL_INPUT_SCREEN_HANDLER_TYPE, syncId);

        this.inventory = inventory;
        this.context = context;
        this.blockEntity = blockEntity;

        // The size check runs before any slot is added, so an inventory with fewer than ten slots
        // fails here rather than when a slot reads a missing index.
        method_17359(inventory, MACHINE_SLOT_COUNT);
        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, TARGET_SLOT, 80, 20) {
            @Override
            public boolean method_7680(class_1799 stack) {
                if (blockEntity != null) {
                    return blockEntity.canAcceptManualInput(stack);
                }
                return !stack.method_7960();
            }
        });

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 3; ++column) {
                // Fuel slots are numbered row by row: row 1, column 2 gives index 1 + 3 + 2 = 6,
                // drawn at x 152, y 29.
                int slotIndex = FUEL_SLOT_START + row * 3 + column;
                int x = 116 + column * 18;
                int y = 11 + row * 18;
                this.method_7621(new class_1735(inventory, slotIndex, x, y) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        if (blockEntity != null) {
                            return blockEntity.isValidFuelStack(stack);
                        }
                        return !stack.method_7960();
                    }
                });
            }
        }

        this.addPlayerInventory(playerInventory);
        this.addPlayerHotbar(playerInventory);
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // The main grid uses player inventory indices 9 to 35, for example row 2, column 0
                // maps to 27. These become handler indices 10 to 36.
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 72 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int column = 0; column < 9; ++column) {
            // The hotbar uses player indices 0 to 8. Because it is added last, it fills handler
            // indices 37 to 45.
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 130));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 original = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            // The copy is what gets returned. Returning the empty stack instead signals that
            // nothing moved.
            original = stackInSlot.method_7972();

            if (slotIndex < MACHINE_SLOT_COUNT) {
                // Passing true fills the player's slots from the last index backwards, so the
                // hotbar is tried before the main grid.
                if (!this.method_7616(stackInSlot, MACHINE_SLOT_COUNT, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Player stacks go to the target slot first, then to the fuel slots.
                boolean moved = false;

                // Because && binds tighter than ||, this reads as "block entity accepts it, or
                // there is no block entity".
                if (blockEntity != null && blockEntity.canAcceptManualInput(stackInSlot) || blockEntity == null) {
                    moved = this.method_7616(stackInSlot, TARGET_SLOT, TARGET_SLOT + 1, false);
                }

                if (!moved && (blockEntity != null && blockEntity.isValidFuelStack(stackInSlot) || blockEntity == null)) {
                    moved = this.method_7616(stackInSlot, FUEL_SLOT_START, MACHINE_SLOT_COUNT, false);
                }

                if (!moved) {
                    return class_1799.field_8037;
                }
            }

            // An emptied source slot is cleared explicitly. A partly moved stack only marks the
            // slot as changed.
            if (stackInSlot.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Runs after the superclass close handling and pairs with the open notification sent in
        // the constructor.
        this.inventory.method_5432(player);
    }

    public class_1263 getInventory() {
        return inventory;
    }

    public class_3914 getContext() {
        return context;
    }
}
