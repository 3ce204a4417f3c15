// Stand-in for Minecraft 1.20.1's Language (not the game's code): the en_us strings of the namespaces the host loaded.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    /** Reads assets/namespace/lang/en_us.json from the classpath, if it is there. */
    @SuppressWarnings("unchecked")
    public static void load(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                STRINGS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** The text of key, or the key itself when no loaded namespace has it. */
    public static String get(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
