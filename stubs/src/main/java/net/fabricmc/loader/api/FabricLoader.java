package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.FabricMixinService;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader. Finds the mods (each fabric.mod.json on the class path) and counts as
 * loaded the mod ids that the fabric.loadedMods property lists, to stand for other installed mods;
 * runs the mods' entrypoints; and, as the java agent, applies their mixin configs with the real Mixin
 * library before the game's classes load.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Packages of the loader, Mixin and their libraries, which no mixin targets. */
    private static final List<String> OWN = List.of("org/spongepowered/", "org/objectweb/", "com/llamalad7/", "com/google/",
            "net/fabricmc/loader/");
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();
    private final Set<String> marked = Set.copyOf(List.of(System.getProperty("fabric.loadedMods", "").split(",")));

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.put(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        // Also true for ids listed only in fabric.loadedMods; Fabric Loader counts only mods it
        // actually loaded.
        return mods.containsKey(id) || marked.contains(id);
    }

    /** The namespaces whose language files are read: Minecraft's and each mod's. */
    public List<String> namespaces() {
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(mods.keySet());
        return namespaces;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypoints(null, key, type);
    }

    /** The entrypoints of one mod, or of every mod when modId is null. */
    public <T> List<T> getEntrypoints(String modId, String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        mods.forEach((id, mod) -> {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if ((modId != null && !modId.equals(id)) || declared == null || !declared.has(key)) return;
            for (JsonElement name : declared.getAsJsonArray(key)) {
                try {
                    // Each entry must be a class name with a public no-argument constructor, and
                    // every call makes a new instance; Fabric Loader also takes methods, fields
                    // and language adapters, and keeps one instance per entry.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, ex);
                }
            }
        });
        return entrypoints;
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        System.setProperty("mixin.service", FabricMixinService.class.getName());
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        for (JsonObject mod : INSTANCE.mods.values()) {
            if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((FabricMixinService) MixinService.getService()).transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || name == null || OWN.stream().anyMatch(name::startsWith)) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable ex) {
                    // The JVM would load the class untransformed; like the real loader, a mixin that
                    // fails to apply stops the game.
                    ex.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
