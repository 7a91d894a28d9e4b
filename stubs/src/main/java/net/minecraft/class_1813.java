// Stand-in for Minecraft 1.20.1's MusicDiscItem (class_1813).
package net.minecraft;

public class class_1813 extends class_1792 {
    public class_1813(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }
}
