// Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): a string-keyed map of numbers,
// strings, booleans and nested compounds that copies deeply.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0.0D;
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String string ? string : "";
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        // The game stores booleans as bytes and reads any nonzero number as true; here only a
        // stored Boolean does, so an int 1 reads false.
        return values.get(key) instanceof Boolean bool && bool;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        // The game returns the replaced element or null; this returns the new one.
        values.put(key, element);
        return element;
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public boolean method_33133() {
        return values.isEmpty();
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 compound ? compound.method_10553() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
