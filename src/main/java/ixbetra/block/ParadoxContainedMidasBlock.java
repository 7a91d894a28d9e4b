/*
 * Declares a block variant that reuses ContainedMidasBlockEntity and its tick method but is
 * matched against its own registered entity type. It draws with its model and holds no state
 * itself.
 */
package ixbetra.block;

import ixbetra.ItemDuplicator;
import ixbetra.entity.ContainedMidasBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class ParadoxContainedMidasBlock extends class_2237 {
    public ParadoxContainedMidasBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // This true is the only difference in entity construction from ContainedMidasBlock, which
        // passes false.
        return new ContainedMidasBlockEntity(pos, state, true);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Requests model rendering instead of the invisible default for blocks with entities.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
            class_2591<T> type) {
        // The ticker is returned only when the queried type is
        // PARADOX_CONTAINED_MIDAS_BLOCK_ENTITY_TYPE, and any other type, including the non-paradox
        // one, gets null.
        return method_31618(
                type,
                ItemDuplicator.PARADOX_CONTAINED_MIDAS_BLOCK_ENTITY_TYPE,
                (tickWorld, pos, tickState, blockEntity) -> ContainedMidasBlockEntity.tick(tickWorld, pos, tickState,
                        blockEntity));
    }
}
