/*
 * Lets the return feature save and reopen a keybind screen that is reached only by reflection on
 * its class name. createIfPresent resolves the class once, and supports gates the other methods.
 * capture records the search text and the list's scroll, reopen rebuilds the screen over a fresh
 * parent, and restore writes the saved values back into it.
 */
package com.briveza.settingsreturn.compat;

import com.briveza.settingsreturn.client.ScreenReturnAdapter;
import com.briveza.settingsreturn.mixin.CompatOptionsSubScreenAccessor;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_459;

final class CompatControllingAdapter implements ScreenReturnAdapter {
    private static final String SCREEN_CLASS = "com.blamejared.controlling.client.NewKeyBindsScreen";
    private final Class<?> screenClass;

    CompatControllingAdapter(Class<?> screenClass) {
        this.screenClass = screenClass;
    }

    static ScreenReturnAdapter createIfPresent() {
        Class<?> type = CompatReflection.optionalClass(SCREEN_CLASS);
        return type == null ? null : new CompatControllingAdapter(type);
    }

    @Override
    public boolean supports(class_437 screen) {
        return this.screenClass.isInstance(screen);
    }

    @Override
    public String routeKey(class_437 screen) {
        return "controlling:keybinds";
    }

    @Override
    public Object parentToken(class_437 screen) {
        // Assumes a supported screen, and relies on that screen implementing
        // CompatOptionsSubScreenAccessor for this cast.
        return ((CompatOptionsSubScreenAccessor) screen).settingsReturn$getLastScreen();
    }

    @Override
    public Object capture(class_437 screen) {
        class_342 search = (class_342) CompatReflection.field(screen, "search");
        class_459 list = (class_459) CompatReflection.call(screen, "getKeyBindsList");
        return new State(search.method_1882(), list.method_25341());
    }

    @Override
    public class_2561 displayTitle(class_437 screen) {
        return screen.method_25440();
    }

    @Override
    public class_437 reopen(class_437 freshParent, class_310 minecraft) {
        // Uses the constructor that takes a parent screen and an options object, passing the
        // client's field_1690.
        return (class_437) CompatReflection.construct(
                this.screenClass,
                new Class<?>[]{class_437.class, class_315.class},
                freshParent,
                minecraft.field_1690);
    }

    @Override
    public void restore(class_437 actual, Object state) {
        // A screen of another type, or a state captured by a different adapter, is ignored rather
        // than cast.
        if (!supports(actual) || !(state instanceof State saved)) {
            return;
        }

        class_342 search = (class_342) CompatReflection.field(actual, "search");
        search.method_1852(saved.search());
        // Scroll is applied last, after the search text has been set.
        class_459 list = (class_459) CompatReflection.call(actual, "getKeyBindsList");
        list.method_25307(saved.scroll());
    }

    private record State(String search, double scroll) {
    }
}
