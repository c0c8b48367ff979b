/*
 * Keeps the live chain of recognized screens, active, and a snapshot of the deepest chain worth
 * returning to, target. accepted grows, cuts or resets the chain as screens change. captured
 * refreshes the stored value of an exact instance in both lists, and resumed swaps in new
 * instances that follow the target. Each visit carries a numeric id that survives captures,
 * ancestor replacement and resume, tying target entries to chain entries. Screens are always
 * compared by identity.
 */
package com.briveza.settingsreturn.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/** Branch-aware visit history independent of concrete Minecraft screen types. */
public final class VisitHistory<S, V> {
    /**
     * parentToken is either an object matched by identity or a String matched against a route key.
     */
    public record Visit<S, V>(S screen, String routeKey, @Nullable Object parentToken, boolean root, V value) {
        public Visit { Objects.requireNonNull(screen); Objects.requireNonNull(routeKey); }
    }
    /**
     * Holds no screen; visitId links it back to the active entry whose captures should update it.
     */
    public record Saved<V>(String routeKey, V value, long visitId) {}
    private record Active<S, V>(Visit<S, V> visit, long id) {}

    private final List<Active<S, V>> active = new ArrayList<>();
    /**
     * Replaced as a whole and never modified, so a list returned by target() stays a fixed
     * snapshot.
     */
    private List<Saved<V>> target = List.of();
    /**
     * Pre-incremented, so ids start at 1 after each clear.
     */
    private long nextId;

    public void clear() { active.clear(); target = List.of(); nextId = 0L; }
    /**
     * A target needs at least two levels, so a root alone never counts as a target.
     */
    public boolean hasTarget() { return target.size() > 1; }
    public List<Saved<V>> target() { return target; }

    /** Records an accepted close/setScreen transition. Only the current visible route can push a child. */
    public void accepted(S previous, @Nullable S actual, @Nullable Visit<S, V> recognized) {
        // Closing to no screen drops the live chain but keeps the saved target.
        if (actual == null) { active.clear(); return; }
        if (recognized == null) return;
        if (recognized.screen() != actual) throw new IllegalArgumentException("recognized screen must be the accepted screen");
        // Going back to an instance already in the chain cuts everything above it, and target
        // stays as it was.
        int existing = ancestorIndex(actual);
        if (existing >= 0) { truncate(existing); return; }
        if (!active.isEmpty() && previous == active.getLast().visit().screen()) {
            // A new instance of a route already in the chain replaces that ancestor instead of being pushed.
            int protectedAncestor = semanticAncestor(recognized);
            if (protectedAncestor >= 0) {
                // Example: with options, controls, keybinds active and keybinds being replaced by
                // a new controls instance whose route matches keybinds' parent, index 1 is found.
                // Keybinds is cut, and the new instance takes index 1 with the old controls id.
                truncate(protectedAncestor);
                Active<S, V> old = active.getLast();
                active.set(protectedAncestor, new Active<>(recognized, old.id()));
                return;
            }
        }
        // A root visit restarts the chain with a new id and leaves target unchanged.
        if (recognized.root()) { active.clear(); active.add(new Active<>(recognized, ++nextId)); return; }
        // A child is pushed only over the screen it replaced and only if its parent token names
        // that screen or its route; otherwise it is ignored. Each push snapshots the chain as the
        // new target, e.g. options with id 1 then video gives target [options, video].
        if (!active.isEmpty() && previous == active.getLast().visit().screen()
                && matchesParent(recognized.parentToken(), active.getLast().visit())) {
            active.add(new Active<>(recognized, ++nextId));
            saveTarget();
        }
    }

    /** Replaces the latest live state for this exact object, including intermediate hierarchy targets. */
    public void captured(S screen, V value) {
        // Searches from the innermost end and updates only the first match.
        for (int i = active.size() - 1; i >= 0; i--) {
            Active<S, V> old = active.get(i);
            if (old.visit().screen() == screen) {
                Visit<S, V> base = old.visit();
                active.set(i, new Active<>(new Visit<>(screen, base.routeKey(), base.parentToken(), base.root(), value), old.id()));
                // Target entries are found by visit id, because Saved holds no screen reference.
                if (!target.isEmpty()) {
                    List<Saved<V>> updated = new ArrayList<>(target);
                    for (int j = 0; j < updated.size(); j++)
                        if (updated.get(j).visitId() == old.id()) updated.set(j, new Saved<>(base.routeKey(), value, old.id()));
                    target = List.copyOf(updated);
                }
                return;
            }
        }
    }

    /** Activates the fresh instances created by the reopen flow. */
    public void resumed(List<Visit<S, V>> fresh) {
        // Length and route mismatches throw. A route mismatch is found only after active was
        // cleared, so it leaves the chain partly rebuilt.
        if (fresh.size() != target.size()) throw new IllegalArgumentException("resumed path length differs from saved target");
        active.clear();
        for (int i = 0; i < fresh.size(); i++) {
            if (!fresh.get(i).routeKey().equals(target.get(i).routeKey()))
                throw new IllegalArgumentException("resumed path differs from saved target");
            // Each new instance inherits the saved visit id, so later captures keep writing into
            // the same target entries.
            active.add(new Active<>(fresh.get(i), target.get(i).visitId()));
        }
    }

    private int ancestorIndex(S screen) {
        for (int i = active.size() - 1; i >= 0; i--) if (active.get(i).visit().screen() == screen) return i;
        return -1;
    }

    /** Finds the nearest retained occurrence of the incoming route that the current screen descends from. */
    private int semanticAncestor(Visit<S, V> recognized) {
        // Parent token of the innermost screen, the one being replaced.
        Object parent = active.getLast().visit().parentToken();
        for (int i = active.size() - 2; i >= 0; i--) {
            Visit<S, V> ancestor = active.get(i).visit();
            if (ancestor.routeKey().equals(recognized.routeKey()) && matchesParent(parent, ancestor)) return i;
        }
        return -1;
    }

    private boolean matchesParent(@Nullable Object token, Visit<S, V> parent) {
        // Otherwise only a String token can match, and only when it equals the parent's route key.
        if (token == parent.screen()) return true;
        return token instanceof String key && key.equals(parent.routeKey());
    }

    private void truncate(int ancestor) {
        // Keeps indices 0 through ancestor; clearing the subList view removes the rest in place.
        active.subList(ancestor + 1, active.size()).clear();
    }

    private void saveTarget() {
        List<Saved<V>> saved = new ArrayList<>(active.size());
        for (Active<S, V> visit : active) saved.add(new Saved<>(visit.visit().routeKey(), visit.visit().value(), visit.id()));
        target = List.copyOf(saved);
    }
}
