// Stand-in for Minecraft 1.20.1's Property (class_2769): a named block state property with a
// fixed list of values, written and parsed as strings.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String method_11899() {
        return name;
    }

    public List<T> getValues() {
        return values;
    }

    public Optional<T> method_11900(String value) {
        return values.stream().filter(candidate -> method_11901(candidate).equals(value)).findFirst();
    }

    public String method_11901(T value) {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
