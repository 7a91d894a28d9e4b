// Stand-in for Minecraft 1.20.1's PlayerInventory (class_1661): 36 slots, 0..8 the hotbar.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    /** Tops up equal stacks, then fills empty slots; true when the whole stack went in. */
    public boolean method_7394(class_1799 stack) {
        return class_2614.transfer(this, stack, null).method_7960();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player == field_7546;
    }
}
