/*
 * Tracks the settings screens the player walks through inside one world and can later rebuild that
 * route on top of the pause screen. Screen changes arrive as beforeTransition and afterTransition
 * pairs, with an optional captureBeforeClose first. These capture the outgoing screen's display
 * state, choose an adapter for the incoming screen and feed VisitHistory. resume reopens each
 * saved level through its adapter, installs only the innermost, verifies it and restores its
 * state. All state is static and is wiped when the world, player or connection changes, when a
 * class_442 screen appears, or after a failed restore or resume.
 */
package com.briveza.settingsreturn.client;

import com.briveza.settingsreturn.Constants;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;

/**
 * Adapter registry, route history, observation, capture, restore, and staged resume.
 */
public final class ReturnController {
    /**
     * Built-in adapters, consulted only after every registered adapter has declined a screen.
     */
    private static final List<VanillaScreenReturnAdapter> VANILLA = VanillaScreenReturnAdapter.all();
    /**
     * Registered adapters in registration order; the first whose supports returns true handles the
     * screen.
     */
    private static final List<ScreenReturnAdapter> ADAPTERS = new ArrayList<>();
    private static final VisitHistory<class_437, ScreenValue> HISTORY = new VisitHistory<>();
    /**
     * Stack, so with nested screen changes each afterTransition pops the Transition pushed by the
     * latest beforeTransition.
     */
    private static final Deque<Transition> TRANSITIONS = new ArrayDeque<>();
    /**
     * Intermediate screens built by resume, keyed by identity; their saved state is applied once
     * afterTransition sees each one installed.
     */
    private static final Map<class_437, ScreenValue> PENDING_PARENT_RESTORE = new IdentityHashMap<>();
    /**
     * lifetime pins the world, player and connection objects the history belongs to.
     * preCloseCaptured stops a second capture of a screen already captured on close. resuming
     * mutes both hooks while resume installs a screen.
     */
    private static Lifetime lifetime; private static class_437 preCloseCaptured; private static boolean resuming;

    private ReturnController() {}

    /** Registers one compatibility adapter, in priority order; duplicate identity is ignored. */
    public static void registerAdapter(ScreenReturnAdapter adapter) {
        Objects.requireNonNull(adapter); if (!ADAPTERS.contains(adapter)) ADAPTERS.add(adapter);
    }

    /** Captures a screen's display state just before it is closed. */
    public static void captureBeforeClose(@Nullable class_437 screen) {
        if (screen == null || resuming) return;
        // Remembering the screen lets beforeTransition skip capturing it again when the same close
        // then causes a transition.
        capture(screen); preCloseCaptured = screen;
    }

    /** Records the screen being replaced and captures its state unless that already happened on close. */
    public static void beforeTransition(@Nullable class_437 previous) {
        TRANSITIONS.push(new Transition(previous));
        if (previous != null && previous != preCloseCaptured && !resuming) capture(previous);
    }

    /** Observes the screen that ended up installed by the transition. */
    public static void afterTransition(@Nullable class_437 actual) {
        if (TRANSITIONS.isEmpty()) return;
        // preCloseCaptured is reset here, so it covers a single transition only.
        Transition transition = TRANSITIONS.pop(); class_437 previous = transition.previous(); preCloseCaptured = null;
        // Installs made by resume and transitions that keep the same screen are not recorded.
        if (resuming || actual == previous) return;
        if (actual instanceof class_442) { clear(); return; }
        if (!inWorld()) { clear(); return; }
        // Any changed world, player or connection discards history, and clear nulls lifetime, so
        // the current objects are pinned right after.
        if (!sameLifetime()) clear(); if (lifetime == null) lifetime = currentLifetime();
        ScreenReturnAdapter adapter = adapterFor(actual); VisitHistory.Visit<class_437, ScreenValue> capturedVisit = null;
        if (adapter != null) {
            try {
                // With no adapter, capturedVisit stays null and VisitHistory ignores the change
                // unless actual is null.
                capturedVisit = visit(actual, adapter);
            } catch (RuntimeException ex) {
                Constants.LOG.warn("Cannot capture settings screen for return", ex);
            }
        }
        HISTORY.accepted(previous, actual, capturedVisit);
        // Closing to no screen abandons every staged restore.
        if (actual == null) { PENDING_PARENT_RESTORE.clear(); }
        // If resume built this screen as an intermediate level, its saved state is applied now
        // that it is installed.
        ScreenValue pendingParent = PENDING_PARENT_RESTORE.remove(actual);
        if (pendingParent != null) restore(actual, pendingParent);
    }

    /** Clears history when the world, player or connection is no longer the recorded one. */
    public static void tick() { if (lifetime != null && (!inWorld() || !sameLifetime())) clear(); }

    /** Clears route history and pending parent restores. */
    public static void clear() { HISTORY.clear(); PENDING_PARENT_RESTORE.clear(); lifetime = null; preCloseCaptured = null; }

    /** Returns whether a return target currently exists. */
    public static boolean hasTarget() { tick(); return HISTORY.hasTarget(); }

    /** Title of the current return target, or empty text when there is none. */
    public static class_2561 targetTitle() {
        if (!hasTarget()) return class_2561.method_43473();
        // The title comes from the innermost saved level.
        return HISTORY.target().getLast().value().title();
    }

    /** Reopens saved routes from outside to inside and restores each captured display state. */
    public static void resume(class_437 currentPause) {
        // Resume acts only while currentPause is still the shown screen; a stale pause screen is
        // ignored.
        if (!hasTarget() || currentPause == null) return;
        class_310 minecraft = class_310.method_1551(); if (minecraft.field_1755 != currentPause) return;
        List<VisitHistory.Saved<ScreenValue>> target = HISTORY.target(); List<VisitHistory.Visit<class_437, ScreenValue>> fresh = new ArrayList<>(target.size());
        class_437 parent = currentPause;
        try {
            // Example: a saved route of options, controls, keybinds reopens options with the pause
            // screen as parent, controls with options as parent, and keybinds with controls as
            // parent.
            for (VisitHistory.Saved<ScreenValue> saved : target) {
                ScreenReturnAdapter adapter = saved.value().adapter();
                class_437 screen = adapter.reopen(parent, minecraft);
                // A reopened screen of the wrong kind or route throws, and the catch below clears
                // history.
                if (screen == null || !adapter.supports(screen) || !saved.routeKey().equals(adapter.routeKey(screen)))
                        throw new IllegalStateException("Return adapter did not reopen its route: " + saved.routeKey());
                // Only the first reopened level is marked root, because fresh is empty only before
                // the first add.
                fresh.add(new VisitHistory.Visit<>(screen, saved.routeKey(), parent, fresh.isEmpty(), saved.value()));
                // After the add, fresh is never empty, so every level except the innermost is
                // staged. With three saved levels the first two wait in PENDING_PARENT_RESTORE,
                // and the third is restored directly below.
                if (!fresh.isEmpty() && fresh.size() < target.size()) PENDING_PARENT_RESTORE.put(screen, saved.value());
                parent = screen;
            }

            class_437 candidate = parent; resuming = true;
            // The finally resets resuming even if installing throws, so later transitions are
            // observed again.
            try { minecraft.method_1507(candidate); } finally { resuming = false; }
            class_437 actual = minecraft.field_1755;
            // If the pause screen stayed shown, nothing new was opened; staged restores are
            // dropped but history is kept.
            if (actual == currentPause) { PENDING_PARENT_RESTORE.clear(); return; }

            ScreenValue finalValue = target.getLast().value();
            ScreenReturnAdapter finalAdapter = adapterFor(actual);
            // The installed screen must still belong to the same adapter and route. Otherwise
            // history no longer matches what is shown and is cleared.
            if (finalAdapter != finalValue.adapter() || !target.getLast().routeKey().equals(finalAdapter.routeKey(actual))) {
                clear(); return;
            }
            Object actualParent = finalAdapter.parentToken(actual);
            Object expectedParent = fresh.getLast().parentToken();
            // Accepts the exact reopened parent object, or a String token equal to the
            // second-to-last saved route key. Example: keybinds passes when its token is the
            // string "vanilla:controls" and the level before it is controls.
            boolean parentMatches = actualParent == expectedParent
                    || (actualParent instanceof String token && target.size() > 1 && token.equals(target.get(target.size() - 2).routeKey()));
            if (!parentMatches) { clear(); return; }
            restore(actual, finalValue);
            // Replace the transient previous-instance reference with the actual resumed object.
            fresh.set(fresh.size() - 1, new VisitHistory.Visit<>(actual, target.getLast().routeKey(),
                    fresh.get(fresh.size() - 1).parentToken(), false, finalValue));
            // History now follows the new instances under the original visit ids, so later
            // captures keep updating the saved target.
            HISTORY.resumed(fresh);
        } catch (RuntimeException ex) { Constants.LOG.warn("Settings return target is no longer available", ex); clear(); }
    }

    /**
     * Builds a complete visit, with captured state and title, for a screen entering history.
     */
    private static VisitHistory.Visit<class_437, ScreenValue> visit(class_437 screen, ScreenReturnAdapter adapter) {
        return new VisitHistory.Visit<>(screen, adapter.routeKey(screen), adapter.parentToken(screen), adapter.isRoot(screen),
                new ScreenValue(adapter, adapter.capture(screen), adapter.displayTitle(screen)));
    }

    private static void capture(class_437 screen) {
        ScreenReturnAdapter adapter = adapterFor(screen); if (adapter == null) return;
        // VisitHistory.captured changes nothing unless this exact instance is in the active chain;
        // screens without an adapter return above.
        try { HISTORY.captured(screen, new ScreenValue(adapter, adapter.capture(screen), adapter.displayTitle(screen))); }
        catch (RuntimeException ex) { Constants.LOG.warn("Cannot preserve settings display state", ex); clear(); }
    }

    private static void restore(class_437 screen, ScreenValue value) {
        // Capturing after restore stores the state as the new instance now reports it.
        try { value.adapter().restore(screen, value.state()); capture(screen); }
        catch (RuntimeException ex) { Constants.LOG.warn("Cannot restore settings display state", ex); clear(); }
    }

    @Nullable private static ScreenReturnAdapter adapterFor(class_437 screen) {
        if (screen == null) return null;
        for (ScreenReturnAdapter adapter : ADAPTERS) {
            try {
                if (adapter.supports(screen))
                    return adapter;
            } catch (RuntimeException | LinkageError ex) {
                Constants.LOG.warn("Settings return adapter cannot inspect a screen", ex);
            }
        }
        for (VanillaScreenReturnAdapter adapter : VANILLA) if (adapter.supports(screen)) return adapter;
        return null;
    }

    private static boolean inWorld() {
        // Being in a world needs level, player and connection objects all present.
        class_310 minecraft = class_310.method_1551(); return minecraft.field_1687 != null && minecraft.field_1724 != null && minecraft.method_1562() != null;
    }

    private static Lifetime currentLifetime() { class_310 minecraft = class_310.method_1551(); return new Lifetime(minecraft.field_1687, minecraft.field_1724, minecraft.method_1562()); }

    private static boolean sameLifetime() {
        if (lifetime == null) return true;
        // Compared by identity, so any replacement object, even an equal one, ends the lifetime.
        Lifetime current = currentLifetime(); return lifetime.level() == current.level() && lifetime.player() == current.player() && lifetime.connection() == current.connection();
    }

    /**
     * state is whatever the adapter's capture returned; it is handed back unchanged to the same
     * adapter's restore.
     */
    private record ScreenValue(ScreenReturnAdapter adapter, @Nullable Object state, class_2561 title) {}
    private record Transition(@Nullable class_437 previous) {}
    private record Lifetime(@Nullable Object level, @Nullable Object player, @Nullable Object connection) {}
}
