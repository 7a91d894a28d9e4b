/*
 * Construction and state definition depend on each other: method_9515 adds field_12548 to the
 * builder, and the constructor then makes false the default for that property, so a newly placed
 * block starts with it false until its entity changes it. Interaction and ticking both act on the
 * entity found at the block's position. The use handler opens a screen only on the server. The
 * ticker given to method_31618 forwards each call to the entity's own tick method.
 */
package ixbetra.block;

import ixbetra.ItemDuplicator;
import ixbetra.entity.ItemDuplicatorBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Block that owns an ItemDuplicatorBlockEntity, ticks it through ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE
 * and opens its manual-input screen. Its states carry field_12548, which the entity turns on while
 * a target is set.
 */
public class ItemDuplicatorBlock extends class_2237 {
    public ItemDuplicatorBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12548, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12548);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ItemDuplicatorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The same field_11458 is returned whatever the state, so no state of this block changes
        // the result.
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand,
            class_3965 hit) {
        // The entity is its own screen handler factory; only the server opens it.
        if (!world.field_9236 && world.method_8321(pos) instanceof ItemDuplicatorBlockEntity blockEntity) {
            player.method_17355(blockEntity);
        }

        // The result depends only on which side is running. It is the same when the position holds
        // some other entity or none and no screen was opened.
        return class_1269.method_29236(world.field_9236);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
            class_2591<T> type) {
        // Each ticker call passes the world, position and state of that tick to the entity, not
        // the ones given to method_31645.
        return method_31618(
                type,
                ItemDuplicator.ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE,
                (tickWorld, pos, tickState, blockEntity) -> blockEntity.tick(tickWorld, pos, tickState));
    }
}
