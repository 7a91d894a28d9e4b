/*
 * Client-only setup that binds the manual input screen handler type to its screen and the
 * duplicator block entity type to its renderer, both read from fields ItemDuplicator.onInitialize
 * assigns.
 */
package ixbetra;

import ixbetra.client.render.ItemDuplicatorBlockEntityRenderer;
import ixbetra.client.screen.ItemDuplicatorManualInputScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class ItemDuplicatorClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ItemDuplicator.MANUAL_INPUT_SCREEN_HANDLER_TYPE, ItemDuplicatorManualInputScreen::new);

        class_5616.method_32144(ItemDuplicator.ITEM_DUPLICATOR_BLOCK_ENTITY_TYPE, ItemDuplicatorBlockEntityRenderer::new);
    }
}
