/*
 * Describes the built-in settings screens as a fixed route tree: one adapter per exact screen
 * class, each with a route key and its parent's key. Matching uses the exact class, so a subclass
 * instance is not supported here. The only state kept is the Number that method_25341 returns for
 * the first class_350 child, which is written back through method_25307. reopen builds a new
 * instance of the mapped class from the given parent and minecraft.field_1690.
 */
package com.briveza.settingsreturn.client;

import com.briveza.settingsreturn.mixin.CompatOptionsSubScreenAccessor;
import com.briveza.settingsreturn.mixin.OptionsScreenParentAccessor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_350;
import net.minecraft.class_364;
import net.minecraft.class_404;
import net.minecraft.class_4189;
import net.minecraft.class_4288;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_440;
import net.minecraft.class_443;
import net.minecraft.class_446;
import net.minecraft.class_458;
import net.minecraft.class_6599;

/** Exact vanilla Minecraft settings-screen constructors and display-state accessors. */
final class VanillaScreenReturnAdapter implements ScreenReturnAdapter {
    /**
     * Named because other routes use them as parent keys. Options is the parent of sound, video,
     * controls, chat, accessibility and skin; controls is the parent of keybinds and mouse.
     */
    private static final String ROOT = "vanilla:options";
    private static final String CONTROLS = "vanilla:controls";

    private final Class<? extends class_437> screenType;
    private final String key;
    /**
     * Null only for the options root; isRoot relies on this.
     */
    private final String parentKey;

    private VanillaScreenReturnAdapter(Class<? extends class_437> screenType, String key, String parentKey) {
        this.screenType = screenType;
        this.key = key;
        this.parentKey = parentKey;
    }

    /**
     * Each call returns a new unmodifiable list. Because matching uses the exact class and the
     * classes differ, at most one entry supports any given screen.
     */
    static List<VanillaScreenReturnAdapter> all() {
        return List.of(
                new VanillaScreenReturnAdapter(class_429.class, ROOT, null),
                new VanillaScreenReturnAdapter(class_443.class, "vanilla:sound", ROOT),
                new VanillaScreenReturnAdapter(class_446.class, "vanilla:video", ROOT),
                new VanillaScreenReturnAdapter(class_458.class, CONTROLS, ROOT),
                new VanillaScreenReturnAdapter(class_6599.class, "vanilla:keybinds", CONTROLS),
                new VanillaScreenReturnAdapter(class_4288.class, "vanilla:mouse", CONTROLS),
                new VanillaScreenReturnAdapter(class_404.class, "vanilla:chat", ROOT),
                new VanillaScreenReturnAdapter(class_4189.class, "vanilla:accessibility", ROOT),
                new VanillaScreenReturnAdapter(class_440.class, "vanilla:skin", ROOT));
    }

    /**
     * getClass equality rather than instanceof, so a subclass instance falls through to other
     * adapters or stays untracked.
     */
    @Override public boolean supports(class_437 screen) { return screen.getClass() == screenType; }

    @Override public String routeKey(class_437 screen) { return key; }

    /**
     * Returns the parent as a screen object through a mixin accessor, so VisitHistory matches it
     * by identity. The options root has its own accessor; every other route goes through the
     * shared sub-screen accessor.
     */
    @Override public Object parentToken(class_437 screen) {
        if (screen instanceof class_429) return ((OptionsScreenParentAccessor) screen).getSettingsReturnParent();
        return ((CompatOptionsSubScreenAccessor) screen).settingsReturn$getLastScreen();
    }

    /**
     * Returns null when the screen has no class_350 child; restore then does nothing.
     */
    @Override public Object capture(class_437 screen) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_350<?> list) return list.method_25341();
        }
        return null;
    }

    @Override public class_2561 displayTitle(class_437 screen) { return screen.method_25440(); }

    /**
     * Switches on the route key, not the class; only the video route's constructor also takes the
     * minecraft instance itself.
     */
    @Override public class_437 reopen(class_437 parent, class_310 minecraft) {
        return switch (key) {
            case ROOT -> new class_429(parent, minecraft.field_1690);
            case "vanilla:sound" -> new class_443(parent, minecraft.field_1690);
            case "vanilla:video" -> new class_446(parent, minecraft, minecraft.field_1690);
            case CONTROLS -> new class_458(parent, minecraft.field_1690);
            case "vanilla:keybinds" -> new class_6599(parent, minecraft.field_1690);
            case "vanilla:mouse" -> new class_4288(parent, minecraft.field_1690);
            case "vanilla:chat" -> new class_404(parent, minecraft.field_1690);
            case "vanilla:accessibility" -> new class_4189(parent, minecraft.field_1690);
            case "vanilla:skin" -> new class_440(parent, minecraft.field_1690);
            // Not reached for adapters from all(), because the constructor is private and every
            // key listed there has a case.
            default -> throw new IllegalArgumentException("Unsupported vanilla route: " + key);
        };
    }

    @Override public void restore(class_437 actual, @Nullable Object state) {
        // Null or non-numeric state is ignored, and only the first class_350 child receives the
        // value.
        if (state instanceof Number scroll) for (class_364 child : actual.method_25396())
            if (child instanceof class_350<?> list) { list.method_25307(scroll.doubleValue()); return; }
    }

    @Override public boolean isRoot(class_437 screen) {
        // Only the top-level options route has no parent key.
        return parentKey == null;
    }
}
