package com.briveza.settingsreturn.client;

import javax.annotation.Nullable;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Capability and lifecycle boundary for settings screens. Vanilla and compatibility adapters expose
 * identical semantics.
 */
public interface ScreenReturnAdapter {
    /** Returns whether this adapter handles the given screen. */
    boolean supports(class_437 screen);

    /** Returns the route key identifying this screen's place in the settings hierarchy. */
    String routeKey(class_437 screen);

    /** Returns the previous screen object or route key currently retained as this screen's parent. */
    @Nullable Object parentToken(class_437 screen);

    /** Captures only display state needed to equivalently restore the visible screen. */
    @Nullable Object capture(class_437 screen);

    /** Returns the title shown for this screen as a return target. */
    class_2561 displayTitle(class_437 screen);

    /** Constructs a fresh screen for this route with the given parent. */
    class_437 reopen(class_437 parent, class_310 minecraft);

    /** Applies captured display state to a newly opened route instance. */
    void restore(class_437 screen, @Nullable Object state);

    /** Whether the screen is the root of a settings hierarchy. */
    default boolean isRoot(class_437 screen) { return false; }
}
