// Stand-in for Fabric Loader's mod metadata: each fabric.mod.json on the class path, with its
// entrypoints and mixin configs.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record ModMetadata(String id, JsonObject json) {
    public static List<ModMetadata> all() {
        List<ModMetadata> mods = new ArrayList<>();
        try {
            for (URL file : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                    mods.add(new ModMetadata(json.get("id").getAsString(), json));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read fabric.mod.json", e);
        }
        return mods;
    }

    public List<String> entrypoints(String kind) {
        JsonObject entrypoints = json.getAsJsonObject("entrypoints");
        return strings(entrypoints == null ? null : entrypoints.getAsJsonArray(kind));
    }

    public List<String> mixins() {
        return strings(json.getAsJsonArray("mixins"));
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                // Only plain string entries are read here. fabric.mod.json also allows an object
                // form for entrypoints and mixin configs, which makes getAsString throw in this
                // stub.
                strings.add(element.getAsString());
            }
        }
        return strings;
    }
}
