/*
 * Saves and restores the tab, group, two scroll offsets and search text of a video options screen
 * through reflection. uiState exposes one accessor per value, and each accessor returns a holder
 * with get and set; holderValue and setHolder wrap that two-step access. capture reads the five
 * holders into a State record, and restore writes them back before calling rebuildUI.
 */
package com.briveza.settingsreturn.compat;

import com.briveza.settingsreturn.client.ScreenReturnAdapter;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

final class CompatRsoAdapter implements ScreenReturnAdapter {
    private static final String SCREEN_CLASS = "me.flashyreese.mods.reeses_sodium_options.client.gui.SodiumVideoOptionsScreen";
    private final Class<?> screenClass;

    CompatRsoAdapter(Class<?> screenClass) {
        this.screenClass = screenClass;
    }

    static ScreenReturnAdapter createIfPresent() {
        Class<?> type = CompatReflection.optionalClass(SCREEN_CLASS);
        // The adapter is created only when the class has both the uiState field and the
        // rso$previousScreen method, so a class lacking either is never registered.
        if (type == null
                || !CompatReflection.hasField(type, "uiState")
                || !CompatReflection.hasMethod(type, "rso$previousScreen")) {
            return null;
        }
        return new CompatRsoAdapter(type);
    }

    @Override
    public boolean supports(class_437 screen) {
        return this.screenClass.isInstance(screen);
    }

    @Override
    public String routeKey(class_437 screen) {
        return "rso:video";
    }

    @Override
    public Object parentToken(class_437 screen) {
        // The parent comes from the screen's own rso$previousScreen method, whose presence
        // createIfPresent checks.
        return CompatReflection.call(screen, "rso$previousScreen");
    }

    @Override
    public Object capture(class_437 screen) {
        Object uiState = CompatReflection.field(screen, "uiState");
        return new State(
                (String) holderValue(uiState, "tabFrameSelectedTab"),
                (String) holderValue(uiState, "tabFrameSelectedGroup"),
                (Integer) holderValue(uiState, "tabFrameScrollBarOffset"),
                (Integer) holderValue(uiState, "optionPageScrollBarOffset"),
                (String) holderValue(uiState, "lastSearch"));
    }

    @Override
    public class_2561 displayTitle(class_437 screen) {
        return screen.method_25440();
    }

    @Override
    public class_437 reopen(class_437 freshParent, class_310 minecraft) {
        // Rebuilt through the constructor that takes only the parent screen; the client argument
        // is not used here.
        return (class_437) CompatReflection.construct(
                this.screenClass,
                new Class<?>[]{class_437.class},
                freshParent);
    }

    @Override
    public void restore(class_437 actual, Object state) {
        // Ignores screens of another type and states not produced by this adapter.
        if (!supports(actual) || !(state instanceof State saved)) {
            return;
        }

        Object uiState = CompatReflection.field(actual, "uiState");
        setHolder(uiState, "tabFrameSelectedTab", saved.tab());
        setHolder(uiState, "tabFrameSelectedGroup", saved.group());
        setHolder(uiState, "tabFrameScrollBarOffset", saved.tabScroll());
        setHolder(uiState, "optionPageScrollBarOffset", saved.pageScroll());
        setHolder(uiState, "lastSearch", saved.search());
        // Rebuilds the UI only after all five holders are set, so the widgets are recreated from
        // the restored values.
        CompatReflection.call(actual, "rebuildUI");
    }

    private static Object holderValue(Object uiState, String methodName) {
        Object holder = CompatReflection.call(uiState, methodName);
        return CompatReflection.call(holder, "get");
    }

    private static void setHolder(Object uiState, String methodName, Object value) {
        Object holder = CompatReflection.call(uiState, methodName);
        // set is looked up with an Object parameter, so any value type is passed through it.
        CompatReflection.call(holder, "set", new Class<?>[]{Object.class}, value);
    }

    private record State(String tab,
                         String group,
                         Integer tabScroll,
                         Integer pageScroll,
                         String search) {
    }
}
