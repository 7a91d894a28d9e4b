/*
 * Checks that start-up registers the mod's content, by comparing the ids that four registries hold
 * under the mod namespace against fixed ordered lists. It then checks that key objects are linked
 * to each other, that display names resolve, and that Host.buildCreativeTabs fills exactly four
 * tabs with set contents. A second test captures System.out around Host.main and looks for the
 * registration and creative-tab report lines.
 */
package ixbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixbetra.item.ItemDuplicatorItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loader;

class LoadingTest {
    /**
     * The block ids in registration order; the same ordered list is expected from two registries.
     */
    private static final List<String> BLOCKS = List.of("ixbetra", "shredder", "contained_curse_of_midas",
            "paradox_contained_curse_of_midas", "fuel_compressor");

    /**
     * Keeps only ids in the mod's namespace and returns their paths in the registry's iteration
     * order, so assertEquals also checks the order.
     */
    private static List<String> modIds(class_2378<?> registry) {
        return registry.getIds().stream().filter(id -> id.method_12836().equals(ItemDuplicator.MOD_ID)).map(class_2960::method_12832).toList();
    }

    @Test
    void loadingRegistersTheModsContentAndFillsFourCreativeTabs() {
        Loader.start();

        assertEquals(BLOCKS, modIds(class_7923.field_41175));
        assertEquals(BLOCKS, modIds(class_7923.field_41181));
        assertEquals(List.of("item_duplicator_manual_input"), modIds(class_7923.field_41187));
        // The five block items followed by seven standalone items, twelve in all, which matches
        // the count Host.main prints.
        assertEquals(List.of("ixbetra", "shredder", "contained_curse_of_midas", "paradox_contained_curse_of_midas",
                "fuel_compressor", "paradox_copper_nugget", "block_grabber", "mob_grabber", "fluid_grabber",
                "captured_block", "captured_mob", "captured_fluid"), modIds(class_7923.field_41178));
        assertSame(ItemDuplicator.ITEM_DUPLICATOR_BLOCK, class_7923.field_41175.method_10223(new class_2960(ItemDuplicator.MOD_ID, "ixbetra")));
        assertInstanceOf(ItemDuplicatorItem.class, ItemDuplicator.ITEM_DUPLICATOR_ITEM);
        assertSame(ItemDuplicator.ITEM_DUPLICATOR_ITEM, ItemDuplicator.ITEM_DUPLICATOR_BLOCK.method_8389());
        // The shredder's item is a block item that points back to the shredder block.
        assertSame(ItemDuplicator.SHREDDER_BLOCK, ((class_1747) ItemDuplicator.SHREDDER_ITEM).getBlock());
        assertEquals(List.of("Item Duplicator", "Paradox Copper Nugget", "Paradox Contained Curse of Midas"), List.of(
                new class_1799(ItemDuplicator.ITEM_DUPLICATOR_ITEM).getName().getString(),
                new class_1799(ItemDuplicator.PARADOX_COPPER_NUGGET_ITEM).getName().getString(),
                ItemDuplicator.PARADOX_CONTAINED_MIDAS_BLOCK.method_9518().getString()));

        // Maps each tab's path to its stacks' item paths in order; Map.equals ignores tab order
        // but the List values still check the item order.
        Map<String, List<String>> tabs = new LinkedHashMap<>();
        Host.buildCreativeTabs().forEach((tab, stacks) -> tabs.put(tab.value().method_12832(),
                stacks.stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).method_12832()).toList()));
        assertEquals(Map.of(
                "redstone_blocks", List.of("ixbetra", "shredder", "fuel_compressor"),
                "functional_blocks", List.of("contained_curse_of_midas", "paradox_contained_curse_of_midas", "captured_block", "captured_mob", "captured_fluid"),
                "tools_and_utilities", List.of("block_grabber", "mob_grabber", "fluid_grabber"),
                "ingredients", List.of("paradox_copper_nugget")), tabs);
    }

    @Test
    void theStartPrintsWhatTheModRegisteredAndAddedToTheTabs() {
        // Host.main prints to System.out, so output goes into a buffer and is restored in finally
        // even if main throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Host.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        String output = printed.toString();
        // The captured output is the failure message, so a miss shows everything that was printed.
        assertTrue(output.contains("Registered 12 in minecraft:item: item-duplicator-iavuw4p2:ixbetra,"), output);
        assertTrue(output.contains("Creative tab minecraft:ingredients: item-duplicator-iavuw4p2:paradox_copper_nugget"), output);
    }
}
