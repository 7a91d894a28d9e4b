// Stand-in for Minecraft 1.20.1's MutableText (class_5250): a translation key with arguments,
// read through the language files (assets/<namespace>/lang/en_us.json on the class path).
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;

public class class_5250 implements class_2561 {
    private static Set<String> namespaces = Set.of();
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(Arrays.asList(formattings));
        return this;
    }

    public List<class_124> getFormatting() {
        return formatting;
    }

    public String getKey() {
        return key;
    }

    /** The translation with its arguments put in; an unknown key reads as itself. */
    @Override
    public String getString() {
        String pattern = language().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_5348 text ? text.getString() : arg).toArray();
        // Uses String.format; the game parses the pattern itself, taking only %s and %n$s
        // placeholders.
        return String.format(pattern, values);
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Every namespace with registered content gets its file read, again when new ones appear. */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        // Reads only the language files of namespaces with ids in these four registries; the game
        // loads en_us.json for every namespace in its resource packs.
        Set<String> present = new LinkedHashSet<>();
        for (class_2378<?> registry : List.of(class_7923.field_41178, class_7923.field_41175, class_7923.field_41177, class_7923.field_41187)) {
            registry.getIds().forEach(id -> present.add(id.method_12836()));
        }
        if (!present.equals(namespaces)) {
            namespaces = present;
            language = new HashMap<>();
            try {
                for (String namespace : present) {
                    for (URL file : Collections.list(class_5250.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                            language.putAll(new Gson().fromJson(reader, Map.class));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read the language files", e);
            }
        }
        return language;
    }
}
