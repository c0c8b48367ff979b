/*
 * Saves and restores a Sodium video settings screen by reflection: its search text, the selected
 * page, and the scroll positions of the page list and the option list. Pages are identified across
 * screen instances by a string built from their name. That lets restore find the saved page among
 * the new screen's pages and jump to it before it reapplies the search and scroll.
 */
package com.briveza.settingsreturn.compat;

import com.briveza.settingsreturn.client.ScreenReturnAdapter;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_437;

final class CompatSodium08Adapter implements ScreenReturnAdapter {
    private static final String SCREEN_CLASS = "net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen";
    private final Class<?> screenClass;

    CompatSodium08Adapter(Class<?> screenClass) {
        this.screenClass = screenClass;
    }

    static ScreenReturnAdapter createIfPresent() {
        Class<?> type = CompatReflection.optionalClass(SCREEN_CLASS);
        return type == null ? null : new CompatSodium08Adapter(type);
    }

    @Override
    public boolean supports(class_437 screen) {
        return this.screenClass.isInstance(screen);
    }

    @Override
    public String routeKey(class_437 screen) {
        return "sodium:video";
    }

    @Override
    public Object parentToken(class_437 screen) {
        return CompatReflection.field(screen, "prevScreen");
    }

    @Override
    public Object capture(class_437 screen) {
        Object searchWidget = CompatReflection.field(screen, "searchWidget");
        class_342 searchBox = (class_342) CompatReflection.field(searchWidget, "searchBox");
        Object pageList = CompatReflection.field(screen, "pageList");
        Object selected = CompatReflection.field(pageList, "selected");
        // The selected entry may be null or lack a page field; in either case no page key is saved
        // and restore skips page selection.
        Object selectedPage = selected != null && CompatReflection.hasField(selected.getClass(), "page")
                ? CompatReflection.field(selected, "page")
                : null;
        return new State(
                searchBox.method_1882(),
                pageKey(selectedPage),
                scrollAmount(pageList),
                scrollAmount(CompatReflection.field(screen, "optionList")));
    }

    @Override
    public class_2561 displayTitle(class_437 screen) {
        return screen.method_25440();
    }

    @Override
    public class_437 reopen(class_437 freshParent, class_310 minecraft) {
        // The screen is built with the static createScreen factory rather than a constructor.
        return (class_437) CompatReflection.staticCall(
                this.screenClass,
                "createScreen",
                new Class<?>[]{class_437.class},
                freshParent);
    }

    @Override
    public void restore(class_437 actual, Object state) {
        if (!supports(actual) || !(state instanceof State saved)) {
            return;
        }

        Object pageList = CompatReflection.field(actual, "pageList");
        if (saved.pageKey() != null) {
            Object page = findPage(pageList, saved.pageKey());
            if (page != null) {
                // The page class is resolved at restore time; if it is missing, page selection is
                // skipped and the rest of the restore still runs.
                Class<?> pageClass = CompatReflection.optionalClass("net.caffeinemc.mods.sodium.client.config.structure.Page");
                if (pageClass != null) {
                    // Both calls take the matched page: the screen jumps to it, and the page list
                    // switches its selection to it.
                    CompatReflection.call(actual, "jumpToPage", new Class<?>[]{pageClass}, page);
                    CompatReflection.call(pageList, "switchSelected", new Class<?>[]{pageClass}, page);
                }
            }
        }

        Object searchWidget = CompatReflection.field(actual, "searchWidget");
        class_342 searchBox = (class_342) CompatReflection.field(searchWidget, "searchBox");
        searchBox.method_1852(saved.search());

        // Scroll positions are applied after the page and the search text are set.
        scrollTo(pageList, saved.pageScroll());
        scrollTo(CompatReflection.field(actual, "optionList"), saved.optionScroll());
    }

    /**
     * Searches the keys of the list's pageToWidget map for the page whose key equals the saved
     * one. It returns null if that field is not a Map or if nothing matches.
     */
    private static Object findPage(Object pageList, String name) {
        Object mapping = CompatReflection.field(pageList, "pageToWidget");
        if (!(mapping instanceof Map<?, ?> pages)) {
            return null;
        }

        for (Object page : pages.keySet()) {
            if (name.equals(pageKey(page))) {
                return page;
            }
        }
        return null;
    }

    /**
     * A translatable name becomes "translation:" plus its key, and any other name becomes
     * "literal:" plus its text, so a key and a literal with the same characters never match; a
     * page named by key a.b yields translation:a.b.
     */
    private static String pageKey(Object page) {
        if (page == null) {
            return null;
        }
        class_2561 name = (class_2561) CompatReflection.call(page, "name");
        if (name.method_10851() instanceof class_2588 translated) {
            return "translation:" + translated.method_11022();
        }
        return "literal:" + name.getString();
    }

    private static int scrollAmount(Object scrollable) {
        // Unboxes the Integer result, so a null return throws.
        return (Integer) CompatReflection.call(scrollable, "getScrollAmount");
    }

    private static void scrollTo(Object scrollable, int amount) {
        // Scrolls through the object's scrollbar field, calling scrollTo with an int.
        Object scrollbar = CompatReflection.field(scrollable, "scrollbar");
        CompatReflection.call(scrollbar, "scrollTo", new Class<?>[]{int.class}, amount);
    }

    private record State(String search,
                         String pageKey,
                         int pageScroll,
                         int optionScroll) {
    }
}
