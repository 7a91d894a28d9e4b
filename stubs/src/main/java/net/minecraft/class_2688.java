// Stand-in for Minecraft 1.20.1's State (class_2688): an owner and one value per property;
// "with" gives the state that differs in one value.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMap;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final ImmutableMap<class_2769<?>, Comparable<?>> entries;

    protected class_2688(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = entries;
    }

    protected abstract S create(ImmutableMap<class_2769<?>, Comparable<?>> entries);

    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!method_28498(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) entries.get(property);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!method_28498(property) || !property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(entries);
        changed.put(property, value);
        // Builds a new state that is equal by value; the game returns the one shared instance from
        // a table built beforehand.
        return create(ImmutableMap.copyOf(changed));
    }

    public Collection<class_2769<?>> method_28501() {
        return entries.keySet();
    }

    public ImmutableMap<class_2769<?>, Comparable<?>> method_11656() {
        return entries;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by value; the game's states are unique, so it compares them by identity.
        return o instanceof class_2688<?, ?> other && owner == other.owner && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + entries.hashCode();
    }

    @Override
    public String toString() {
        return owner + entries.toString();
    }
}
