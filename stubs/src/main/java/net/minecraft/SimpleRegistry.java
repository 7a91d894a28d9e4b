// Stand-in host part: the one registry implementation behind class_2378 and class_7922. With a
// default id it answers unknown ids and values with the default entry, as a defaulted registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class SimpleRegistry<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();
    @Nullable private final class_2960 defaultId;

    public SimpleRegistry(@Nullable String defaultId) {
        this.defaultId = defaultId == null ? null : new class_2960(defaultId);
    }

    <V extends T> V add(class_2960 id, V entry) {
        if (byId.containsKey(id) || ids.containsKey(entry)) {
            throw new IllegalStateException("Already registered: " + id);
        }
        byId.put(id, entry);
        ids.put(entry, id);
        return entry;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id != null ? id : defaultId;
    }

    @Override
    public T method_10223(@Nullable class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<class_2960> getIds() {
        return byId.keySet();
    }
}
