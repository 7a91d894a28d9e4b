// Stand-in for the Minecraft client's start: loads the mods through the stand-in loader, then
// prints what each registered and what it added to the creative tabs, which the host builds
// here by firing Fabric API's ItemGroupEvents.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class Host {
    private Host() {
    }

    public static Map<class_5321<class_1761>, List<class_1799>> buildCreativeTabs() {
        Map<class_5321<class_1761>, List<class_1799>> tabs = new LinkedHashMap<>();
        for (class_5321<class_1761> tab : class_7706.TABS) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
            tabs.put(tab, entries.getDisplayStacks());
        }
        return tabs;
    }

    public static void main(String[] args) {
        Set<String> modIds = Loader.start().stream().map(ModMetadata::id).collect(Collectors.toSet());
        Map<String, class_2378<?>> registries = new LinkedHashMap<>();
        registries.put("block", class_7923.field_41175);
        registries.put("block_entity_type", class_7923.field_41181);
        registries.put("menu", class_7923.field_41187);
        registries.put("item", class_7923.field_41178);
        registries.forEach((name, registry) -> {
            // Only ids whose namespace is a loaded mod's id are printed, so the vanilla entries
            // from bootstrap are left out.
            List<String> ids = registry.getIds().stream().filter(id -> modIds.contains(id.method_12836())).map(Object::toString).toList();
            System.out.println("Registered " + ids.size() + " in minecraft:" + name + ": " + String.join(", ", ids));
        });
        buildCreativeTabs().forEach((tab, stacks) -> System.out.println("Creative tab " + tab.value() + ": "
                + stacks.stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString()).collect(Collectors.joining(", "))));
    }
}
