/*
 * Captures a mob as its entity-type id plus, optionally, its saved data, and spawns a new mob from
 * them when used on a block. createEntityTagFromMob saves the mob's data and strips id, UUID,
 * position, motion and several timers, so the copy takes its position from the placement instead.
 * On use the type is looked up again, and unknown ids refuse the use. On the server the new entity
 * gets the stored data, is centred on the target block with the player's yaw, and consumes one
 * item only if adding it to the world succeeds.
 */
package ixbetra.item;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class CapturedMobItem extends class_1792 {
    /**
     * Registry id of the mob's entity type, as a string.
     */
    public static final String CAPTURED_ENTITY_ID_KEY = "CapturedEntityId";
    /**
     * Optional compound of saved mob data; stacks without it spawn a mob with its type's defaults.
     */
    public static final String CAPTURED_ENTITY_DATA_KEY = "CapturedEntityData";

    public CapturedMobItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * With copyNbtData false only the type is stored. An empty saved tag is also left out, so the
     * data key exists only when there is something to apply.
     */
    public static class_1799 createCapturedStack(class_1792 capturedMobItemInstance, class_1308 mobEntity, boolean copyNbtData) {
        class_1799 stack = new class_1799(capturedMobItemInstance);
        class_2487 nbt = stack.method_7948();

        class_2960 entityId = class_7923.field_41177.method_10221(mobEntity.method_5864());
        nbt.method_10582(CAPTURED_ENTITY_ID_KEY, entityId.toString());

        if (copyNbtData) {
            class_2487 entityNbt = createEntityTagFromMob(mobEntity);
            if (!entityNbt.method_33133()) {
                nbt.method_10566(CAPTURED_ENTITY_DATA_KEY, entityNbt);
            }
        }
        return stack;
    }
    
    // Saves the mob's data without identity, position and transient state
    public static class_2487 createEntityTagFromMob(class_1308 mobEntity) {
        class_2487 nbt = new class_2487();
        mobEntity.method_5647(nbt);
        nbt.method_10551("id"); 
        nbt.method_10551("UUID");
        nbt.method_10551("UUIDMost");
        nbt.method_10551("UUIDLeast"); 
        nbt.method_10551("Pos");
        nbt.method_10551("Motion");
        nbt.method_10551("Rotation");
        nbt.method_10551("OnGround");
        nbt.method_10551("FallDistance");
        nbt.method_10551("PortalCooldown");
        nbt.method_10551("HurtTime");
        nbt.method_10551("DeathTime");
        return nbt;
    }

    /**
     * Returns null rather than a fallback. No tag, no id entry, an unparseable id, or an id
     * method_10250 does not find all give null, which callers treat as nothing captured.
     */
    private static class_1299<?> getCapturedEntityType(class_1799 stack) {
        if (!stack.method_7985()) return null;
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10545(CAPTURED_ENTITY_ID_KEY)) {
            return null;
        }
        class_2960 entityId = class_2960.method_12829(nbt.method_10558(CAPTURED_ENTITY_ID_KEY));
        if (entityId == null || !class_7923.field_41177.method_10250(entityId)) {
            return null;
        }
        return class_7923.field_41177.method_10223(entityId);
    }

    public static String getCapturedMobName(class_1799 stack) {
        class_1299<?> entityType = getCapturedEntityType(stack);
        if (entityType == null) {
            return "Unknown Mob";
        }
        return entityType.method_5897().getString();
    }

    /**
     * Picks the target with the same replaceable-or-adjacent rule as the block and fluid items,
     * but with no further check before spawning.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1799 stack = context.method_8041();
        class_1299<?> entityType = getCapturedEntityType(stack);

        if (entityType == null) {
            return class_1269.field_5814;
        }

        class_2338 spawnPos = context.method_8037();
        if (!world.method_8320(spawnPos).method_45474()) {
            spawnPos = spawnPos.method_10093(context.method_8038());
        }

        if (!world.method_8320(spawnPos).method_45474()) {
            return class_1269.field_5814;
        }

        if (!world.field_9236) { 
            // If the type creates nothing or an entity that is not a class_1308, the use is
            // refused and the stack is kept.
            class_1297 spawnedEntity = entityType.method_5883(world);
            if (!(spawnedEntity instanceof class_1308 mobToSpawn)) {
                return class_1269.field_5814; 
            }

            if (stack.method_7985() && stack.method_7969() != null && stack.method_7969().method_10545(CAPTURED_ENTITY_DATA_KEY)) {
                class_2487 entityData = stack.method_7969().method_10562(CAPTURED_ENTITY_DATA_KEY);
                // Works on a copy so the stack's stored tag is left as it is, and removes id again
                // in case the stored data still contains one.
                class_2487 sanitizedEntityData = entityData.method_10553(); 
                sanitizedEntityData.method_10551("id"); 
                // Data is applied before positioning, so the method_5808 call that follows sets
                // the final position and rotation.
                mobToSpawn.method_5651(sanitizedEntityData);
            }
            
            // Without a player the mob faces yaw 0; pitch is 0 in every case.
            float yaw = context.method_8036() != null ? context.method_8036().method_36454() : 0.0f;
            // x and z are centred with +0.5 while y stays at the block's base, e.g. target 4,70,-8
            // gives 4.5,70.0,-7.5.
            mobToSpawn.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, yaw, 0.0f);
            
            // The item is consumed only after method_8649 accepts the entity; a rejected spawn
            // returns field_5814 and keeps the stack.
            if (world.method_8649(mobToSpawn)) {
                 world.method_8396(null, spawnPos, class_3417.field_15219, class_3419.field_15254, 0.8F, 1.0F);
                 if (context.method_8036() == null || !context.method_8036().method_31549().field_7477) {
                    stack.method_7934(1);
                }
            } else {
                return class_1269.field_5814;
            }
        }
        return class_1269.method_29236(world.field_9236);
    }

    /**
     * Translated text with the entity type's name, or Unknown Mob when the id does not resolve.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43469("item.item-duplicator-iavuw4p2.captured_mob", getCapturedMobName(stack));
    }
}
