package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for Minecraft's TranslatableContents: reads en_us from the language files of Minecraft
 * and of each loaded mod on the class path, falling back to the key.
 */
public record class_2588(String method_11022, List<Object> args) implements class_7417 {
    private static Map<String, String> language;

    @Override
    public String text() {
        Object[] shown = args.stream().map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        // String.format throws on a bad pattern; Minecraft reads only %s and %n$s and shows the
        // raw text when the pattern is malformed.
        return String.format(language().getOrDefault(method_11022, method_11022), shown);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String namespace : FabricLoader.getInstance().namespaces()) {
                var in = class_2588.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                } catch (IOException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return language;
    }
}
