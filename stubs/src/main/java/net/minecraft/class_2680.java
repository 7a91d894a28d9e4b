// Stand-in for Minecraft 1.20.1's BlockState (class_2680): a block with its property values,
// answering through the block.
package net.minecraft;

import com.google.common.collect.ImmutableMap;

public class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    @Override
    protected class_2680 create(ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        return new class_2680(owner, entries);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    public boolean method_26215() {
        return owner.settings.air;
    }

    public boolean method_45474() {
        return owner.settings.replaceable;
    }

    public class_3610 method_26227() {
        return owner.getFluidState(this);
    }

    public class_2498 method_26231() {
        // Every state sounds like stone here; the game gives each block its own sound group.
        return class_2498.STONE;
    }

    public boolean method_26184(class_4538 world, class_2338 pos) {
        return owner.canPlaceAt(this, world, pos);
    }

    public int getLuminance() {
        return owner.settings.luminance.applyAsInt(this);
    }
}
