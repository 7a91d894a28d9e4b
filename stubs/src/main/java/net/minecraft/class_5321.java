// Stand-in for Minecraft 1.20.1's RegistryKey (class_5321): the id of an entry, before its value exists.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
