/*
 * Registers the mod's content at startup: five blocks, one block entity type per block, a screen
 * handler type and twelve items, then adds items to four item groups. Everything is stored in
 * public static fields that other classes read, so the order inside onInitialize matters: block
 * fields must be set before the block entity types and block items built from them, and the client
 * initializer reads two of these fields later. Each block, its block entity type and its item
 * share one identifier path under MOD_ID.
 */
package ixbetra;

import ixbetra.block.ContainedMidasBlock;
import ixbetra.block.FuelCompressorBlock;
import ixbetra.block.ItemDuplicatorBlock;
import ixbetra.block.ParadoxContainedMidasBlock;
import ixbetra.block.ShredderBlock;
import ixbetra.entity.ContainedMidasBlockEntity;
import ixbetra.entity.FuelCompressorBlockEntity;
import ixbetra.entity.ItemDuplicatorBlockEntity;
import ixbetra.entity.ShredderBlockEntity;
import ixbetra.item.BlockGrabberItem;
import ixbetra.item.CapturedBlockItem;
import ixbetra.item.CapturedFluidItem;
import ixbetra.item.CapturedMobItem;
import ixbetra.item.FluidGrabberItem;
import ixbetra.item.ItemDuplicatorItem;
import ixbetra.item.MobGrabberItem;
import ixbetra.screen.ItemDuplicatorManualInputScreenHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7701;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemDuplicator implements ModInitializer {
	/**
	 * Namespace of every identifier registered below and the logger's name; changing it changes
	 * every registry key this class creates.
	 */
	public static final String MOD_ID = "item-duplicator-iavuw4p2";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Blocks
	public static class_2248 ITEM_DUPLICATOR_BLOCK;
	public static class_2248 SHREDDER_BLOCK;
	public static class_2248 CONTAINED_MIDAS_BLOCK;
	public static class_2248 PARADOX_CONTAINED_MIDAS_BLOCK;
	public static class_2248 FUEL_COMPRESSOR_BLOCK;

	// Block Entities
	public static class_2591<ItemDuplicatorBlockEntity> ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE;
	/**
	 * Like the block fields, these stay null until onInitialize assigns them, after the blocks
	 * they are built from.
	 */
	public static class_2591<ShredderBlockEntity> SHREDDER_BLOCK_ENTITY_TYPE;
	public static class_2591<ContainedMidasBlockEntity> CONTAINED_MIDAS_BLOCK_ENTITY_TYPE;
	/**
	 * Typed with ContainedMidasBlockEntity like the field above; the two types differ only in the
	 * flag their factories pass.
	 */
	public static class_2591<ContainedMidasBlockEntity> PARADOX_CONTAINED_MIDAS_BLOCK_ENTITY_TYPE;
	public static class_2591<FuelCompressorBlockEntity> FUEL_COMPRESSOR_BLOCK_ENTITY_TYPE;

	// Items
	public static class_1792 ITEM_DUPLICATOR_ITEM;
	public static class_1792 SHREDDER_ITEM;
	public static class_1792 CONTAINED_MIDAS_ITEM;
	public static class_1792 PARADOX_CONTAINED_MIDAS_ITEM;
	public static class_1792 FUEL_COMPRESSOR_ITEM;
	/**
	 * The three grabber items and the three captured items below have no block of their own.
	 */
	public static class_1792 BLOCK_GRABBER_ITEM;
	public static class_1792 MOB_GRABBER_ITEM;
	public static class_1792 FLUID_GRABBER_ITEM;
	public static class_1792 CAPTURED_BLOCK_ITEM;
	public static class_1792 CAPTURED_MOB_ITEM;
	public static class_1792 CAPTURED_FLUID_ITEM;
	public static class_1792 PARADOX_COPPER_NUGGET_ITEM;

	// Screen Handler
	public static class_3917<ItemDuplicatorManualInputScreenHandler> MANUAL_INPUT_SCREEN_HANDLER_TYPE;

	@Override
	public void onInitialize() {
		// The first block below uses the path "ixbetra", which its block entity type and item
		// reuse; its hardness and resistance are both 3.5, and its method_9631 function returns 6
		// when the state has class_2741.field_12548 and that value is true, otherwise 3, with the
		// first check keeping the second from running on states without that property.
		LOGGER.info("Initializing Item Duplicator Mod!");

		// Register Blocks
		ITEM_DUPLICATOR_BLOCK = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "ixbetra"), 
				new ItemDuplicatorBlock(
						class_4970.class_2251.method_9637()
								.method_9629(3.5f, 3.5f) // Hardness, resistance
								.method_9631(state -> state.method_28498(class_2741.field_12548) && state.method_11654(class_2741.field_12548) ? 6 : 3)
								.method_29292()
				)
		);

		// Per the hardness/resistance comment above, this block gets 4.0 and 6.0; unlike the first
		// block, no method_9631 function is set.
		SHREDDER_BLOCK = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "shredder"),
				new ShredderBlock(
						class_4970.class_2251.method_9637()
								.method_9629(4.0f, 6.0f)
								.method_29292()
				)
		);

		// The function passed to method_9631 ignores the state and always yields 8.
		CONTAINED_MIDAS_BLOCK = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "contained_curse_of_midas"),
				new ContainedMidasBlock(
						class_4970.class_2251.method_9637()
								.method_9629(5.0f, 8.0f)
								.method_29292()
								.method_9631(state -> 8)
				)
		);

		// Same settings as the contained block; only the block class and path differ.
		PARADOX_CONTAINED_MIDAS_BLOCK = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "paradox_contained_curse_of_midas"),
				new ParadoxContainedMidasBlock(
						class_4970.class_2251.method_9637()
								.method_9629(5.0f, 8.0f)
								.method_29292()
								.method_9631(state -> 8)
				)
		);

		FUEL_COMPRESSOR_BLOCK = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "fuel_compressor"),
				new FuelCompressorBlock(
						class_4970.class_2251.method_9637()
								.method_9629(4.5f, 7.0f)
								.method_29292()
				)
		);

		// Register Block Entities
		ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181,
				new class_2960(MOD_ID, "ixbetra"),
				FabricBlockEntityTypeBuilder.create(ItemDuplicatorBlockEntity::new, ITEM_DUPLICATOR_BLOCK).build());

		// Each block entity type is built from a block field assigned above, which is why blocks
		// are registered first; at this point the field must not be null.
		SHREDDER_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181,
				new class_2960(MOD_ID, "shredder"),
				FabricBlockEntityTypeBuilder.create(ShredderBlockEntity::new, SHREDDER_BLOCK).build());

		// A lambda instead of a constructor reference, so it can pass false as the third
		// constructor argument.
		CONTAINED_MIDAS_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181,
				new class_2960(MOD_ID, "contained_curse_of_midas"),
				FabricBlockEntityTypeBuilder.create((pos, state) -> new ContainedMidasBlockEntity(pos, state, false), CONTAINED_MIDAS_BLOCK).build());

		// Same entity class with true; this flag is all that separates paradox block entities from
		// ordinary ones.
		PARADOX_CONTAINED_MIDAS_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181,
				new class_2960(MOD_ID, "paradox_contained_curse_of_midas"),
				FabricBlockEntityTypeBuilder.create((pos, state) -> new ContainedMidasBlockEntity(pos, state, true), PARADOX_CONTAINED_MIDAS_BLOCK).build());

		FUEL_COMPRESSOR_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181,
				new class_2960(MOD_ID, "fuel_compressor"),
				FabricBlockEntityTypeBuilder.create(FuelCompressorBlockEntity::new, FUEL_COMPRESSOR_BLOCK).build());

		// Register Screen Handler
		MANUAL_INPUT_SCREEN_HANDLER_TYPE = class_2378.method_10230(class_7923.field_41187,
				new class_2960(MOD_ID, "item_duplicator_manual_input"),
				new class_3917<>(ItemDuplicatorManualInputScreenHandler::new, class_7701.field_40182));

		// Register Items
		ITEM_DUPLICATOR_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "ixbetra"),
				new ItemDuplicatorItem(ITEM_DUPLICATOR_BLOCK, new class_1792.class_1793()));

		// A plain class_1747 wrapping the block; only the duplicator's item uses a class of its
		// own, ItemDuplicatorItem.
		SHREDDER_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "shredder"),
				new class_1747(SHREDDER_BLOCK, new class_1792.class_1793()));

		// Both Midas items add method_24359 to their settings, unlike the other block items.
		CONTAINED_MIDAS_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "contained_curse_of_midas"),
				new class_1747(CONTAINED_MIDAS_BLOCK, new class_1792.class_1793().method_24359()));

		PARADOX_CONTAINED_MIDAS_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "paradox_contained_curse_of_midas"),
				new class_1747(PARADOX_CONTAINED_MIDAS_BLOCK, new class_1792.class_1793().method_24359()));

		FUEL_COMPRESSOR_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "fuel_compressor"),
				new class_1747(FUEL_COMPRESSOR_BLOCK, new class_1792.class_1793()));

		// A plain class_1792 with default settings and no block.
		PARADOX_COPPER_NUGGET_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "paradox_copper_nugget"),
				new class_1792(new class_1792.class_1793()));

		// Register Grabber Items
		BLOCK_GRABBER_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "block_grabber"),
				new BlockGrabberItem(new class_1792.class_1793().method_7895(256)));

		// Each grabber gets method_7895(256), the same value for all three.
		MOB_GRABBER_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "mob_grabber"),
				new MobGrabberItem(new class_1792.class_1793().method_7895(256)));

		// Register Fluid Grabber Items
		FLUID_GRABBER_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "fluid_grabber"),
				new FluidGrabberItem(new class_1792.class_1793().method_7895(256)));

		// Register Captured Items
		CAPTURED_BLOCK_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "captured_block"),
				new CapturedBlockItem(new class_1792.class_1793().method_7889(64)));

		// Each captured item sets method_7889(64).
		CAPTURED_MOB_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "captured_mob"),
				new CapturedMobItem(new class_1792.class_1793().method_7889(64)));

		CAPTURED_FLUID_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "captured_fluid"),
				new CapturedFluidItem(new class_1792.class_1793().method_7889(64)));

		// Add items to respective item groups
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(entries -> {
			// The lambda body runs when the event fires, not when it is registered, so it reads
			// the item fields at that later time.
			entries.method_45421(ITEM_DUPLICATOR_ITEM);
			entries.method_45421(SHREDDER_ITEM);
			entries.method_45421(FUEL_COMPRESSOR_ITEM);
		});

		// This group gets both Midas blocks and the three captured items.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(CONTAINED_MIDAS_ITEM);
			entries.method_45421(PARADOX_CONTAINED_MIDAS_ITEM);
			entries.method_45421(CAPTURED_BLOCK_ITEM);
			entries.method_45421(CAPTURED_MOB_ITEM);
			entries.method_45421(CAPTURED_FLUID_ITEM);
		});

		// The nugget is the only entry added to this group.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
			entries.method_45421(PARADOX_COPPER_NUGGET_ITEM);
		});

		// All three grabbers go into one group, apart from the captured items.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(BLOCK_GRABBER_ITEM);
			entries.method_45421(MOB_GRABBER_ITEM);
			entries.method_45421(FLUID_GRABBER_ITEM);
		});
	}
}
