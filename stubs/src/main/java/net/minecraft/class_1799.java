// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): an item, a count and optional NBT,
// with damage kept under "Damage" as the game does.
package net.minecraft;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    @Nullable private final class_1792 item;
    private int count;
    @Nullable private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(@Nullable class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return method_7909().getMaxCount();
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    @Nullable
    public class_2487 method_7969() {
        return nbt;
    }

    public boolean method_7985() {
        return !method_7960() && nbt != null && !nbt.method_33133();
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public void setNbt(@Nullable class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    /** Same item and equal NBT, whatever the counts. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(tagOrNull(a), tagOrNull(b));
    }

    private static class_2487 tagOrNull(class_1799 stack) {
        return stack.nbt == null || stack.nbt.method_33133() ? null : stack.nbt;
    }

    /** Takes up to amount off this stack and returns them as a stack of their own. */
    public class_1799 split(int amount) {
        class_1799 split = method_7972();
        split.method_7939(Math.min(amount, method_7947()));
        method_7934(split.method_7947());
        return split;
    }

    public int getDamage() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    /** Adds damage; at the item's maximum the stack breaks: one is used up and breakCallback runs. */
    public <T extends class_1309> void method_7956(int amount, @Nullable T entity, Consumer<T> breakCallback) {
        // Unlike the game, no Unbreaking roll and no creative-mode or client-side check is made
        // before the damage is added.
        int maxDamage = method_7909().getMaxDamage();
        if (maxDamage <= 0 || amount <= 0) {
            return;
        }
        int damage = getDamage() + amount;
        if (damage >= maxDamage) {
            if (entity != null) {
                breakCallback.accept(entity);
            }
            method_7934(1);
            damage = 0;
        }
        method_7948().method_10569("Damage", damage);
    }

    public class_2561 getName() {
        return method_7909().method_7864(this);
    }

    public class_1269 useOnBlock(class_1838 context) {
        // The game first refuses use in adventure mode where the stack may not be placed, and
        // counts a used-item statistic; neither happens here.
        return method_7909().method_7884(context);
    }

    public class_1271<class_1799> use(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_1269 useOnEntity(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
