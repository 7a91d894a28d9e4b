// Stand-in for Minecraft 1.20.1's World (class_1937): block states and block entities by
// position, entities, time, and a record of the sounds played. Ticking runs each block entity
// through its block's ticker, then each entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final class_5819 random = class_5819.create(0L);
    private long time;

    public record Sound(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * Sets a state. A new block drops the old block entity and creates its own; the same block
     * keeps its block entity, which gets the new state.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored: no neighbour updates, client sync or block callbacks such as
        // onBlockAdded run, as they do in the game.
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_26215()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        class_2586 blockEntity = blockEntities.get(pos);
        if (old.method_26204() == state.method_26204() && blockEntity != null) {
            blockEntity.setCachedState(state);
            return true;
        }
        if (blockEntity != null) {
            blockEntities.remove(pos).setWorld(null);
        }
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 created = provider.method_10123(pos, state);
            if (created != null) {
                created.setWorld(this);
                blockEntities.put(pos, created);
            }
        }
        return true;
    }

    /**
     * Empty here; the game passes the change on to its listeners, such as the renderer.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public void method_8396(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only records the sound for getSounds; the game plays it to nearby players.
        sounds.add(new Sound(player, pos, sound, category, volume, pitch));
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public class_5819 method_8409() {
        return random;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    /** Powered when a neighbour is a redstone block, the one power source the stand-in has. */
    public boolean method_49803(class_2338 pos) {
        // The game sums emitted power from all sides, so levers, torches and wires count there
        // too.
        for (class_2350 direction : class_2350.values()) {
            if (method_8320(pos.method_10093(direction)).method_27852(class_2246.field_10002)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2680 state = blockEntity.method_11010();
            if (blockEntity.method_10997() == this && state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getPos(), state, blockEntity);
                }
            }
        }
        new ArrayList<>(entities).forEach(class_1297::tick);
    }
}
