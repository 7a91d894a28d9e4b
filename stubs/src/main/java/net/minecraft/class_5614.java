// Stand-in for Minecraft 1.20.1's BlockEntityRendererFactory (class_5614) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /**
     * This Context holds only an item renderer; Minecraft's Context carries several more renderers
     * and loaders.
     */
    class class_5615 {
        private final class_918 itemRenderer;

        public class_5615(class_918 itemRenderer) {
            this.itemRenderer = itemRenderer;
        }

        public class_918 method_43335() {
            return itemRenderer;
        }
    }
}
