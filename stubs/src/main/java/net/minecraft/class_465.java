// Stand-in for Minecraft 1.20.1's HandledScreen (class_465): a container screen centred in the
// window; it draws its background, then its title and the player inventory's label.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T handler;
    protected final class_2561 playerInventoryTitle = class_2561.method_43471("container.inventory");
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int titleY = 6;
    protected int playerInventoryTitleX = 8;
    protected int field_25270 = field_2779 - 94;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        context.drawText(field_22793, field_22785, field_2776 + field_25267, field_2800 + titleY, 0xFF404040);
        context.drawText(field_22793, playerInventoryTitle, field_2776 + playerInventoryTitleX, field_2800 + field_25270, 0xFF404040);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** The game shows the hovered stack's tooltip; the stand-in has no mouse to hover with. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }
}
