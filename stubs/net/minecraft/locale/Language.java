// Stand-in.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();
    public static Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
    /**
     * Merges every en_us.json on the classpath; Minecraft loads the selected language through
     * resource packs.
     */
    private static Language load() {
        Language language = new Language();
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        language.entries.putAll(new Gson().fromJson(Files.readString(file), new TypeToken<Map<String, String>>() {}));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return language;
    }
}
