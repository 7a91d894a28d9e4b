/*
 * Places the block it is built with, adding nothing beyond passing the block and settings to its
 * superclass.
 */
package ixbetra.item;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class ItemDuplicatorItem extends class_1747 {
	public ItemDuplicatorItem(class_2248 block, class_1792.class_1793 settings) {
		super(block, settings);
	}
}
