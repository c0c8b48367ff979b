/*
 * Feeds VisitHistory the visible screen, the screen accepted next and a visit describing it, then
 * reads the saved target through hasTarget and target. captured replaces the value saved for a
 * screen that is still in the chain, and resumed checks a path of visits against the target.
 */
package com.briveza.settingsreturn.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class VisitHistoryTest {
    private final VisitHistory<Object, String> history = new VisitHistory<>();
    private final Object pause = new Object();
    private final Object options = new Object();
    private final Object controls = new Object();
    private final Object keybinds = new Object();

    private static VisitHistory.Visit<Object, String> visit(Object screen, String route, Object parent) {
        // The route string is also the first saved value, and the flag before it is true only for
        // the "options" route.
        return new VisitHistory.Visit<>(screen, route, parent, route.equals("options"), route);
    }

    private List<String> target() {
        return history.target().stream().map(VisitHistory.Saved::value).toList();
    }

    private void openChain() {
        history.accepted(pause, options, visit(options, "options", pause));
        history.accepted(options, controls, visit(controls, "controls", options));
        // Here the parent is given as the route "controls", not as the screen object.
        history.accepted(controls, keybinds, visit(keybinds, "keybinds", "controls"));
    }

    @Test
    void aRootAloneIsNoTargetAndOnlyAChildOfTheVisibleScreenIsPushed() {
        history.accepted(pause, options, visit(options, "options", pause));
        assertFalse(history.hasTarget());
        // Neither this visit nor the next is pushed, since its parent is not the visible screen.
        history.accepted(pause, controls, visit(controls, "controls", options));
        assertFalse(history.hasTarget());
        history.accepted(options, controls, visit(controls, "controls", pause));
        assertFalse(history.hasTarget());
        history.accepted(options, controls, visit(controls, "controls", options));
        assertEquals(List.of("options", "controls"), target());
    }

    @Test
    void goingBackCutsTheChainKeepsTheTargetAndCapturesUpdateIt() {
        openChain();
        // Stepping back from keybinds to controls keeps the target; capturing controls updates its
        // entry, and closing to null does not clear the target.
        history.accepted(keybinds, controls, visit(controls, "controls", options));
        history.captured(controls, "scrolled");
        history.accepted(controls, null, null);
        assertEquals(List.of("options", "scrolled", "keybinds"), target());
        // keybinds dropped out of the chain on the step back, so its capture changes nothing.
        history.captured(keybinds, "closed");
        assertEquals(List.of("options", "scrolled", "keybinds"), target());
    }

    @Test
    void aNewInstanceOfAnAncestorRouteTakesItsPlace() {
        openChain();
        Object newControls = new Object();
        // A different controls object under the same route replaces the old one, so only the new
        // object's captures count.
        history.accepted(keybinds, newControls, visit(newControls, "controls", options));
        history.captured(newControls, "new controls");
        assertEquals(List.of("options", "new controls", "keybinds"), target());
        history.captured(keybinds, "gone");
        assertEquals(List.of("options", "new controls", "keybinds"), target());
        // The same with the parent given as the screen object, as the vanilla adapters give it.
        Object newKeybinds = new Object();
        Object newerControls = new Object();
        history.accepted(newControls, newKeybinds, visit(newKeybinds, "keybinds", newControls));
        history.accepted(newKeybinds, newerControls, visit(newerControls, "controls", newKeybinds));
        history.captured(newerControls, "newer controls");
        assertEquals(List.of("options", "newer controls", "keybinds"), target());
    }

    @Test
    void mismatchedPathsAreRejected() {
        openChain();
        // A path that is too short, a wrong route at the third step and a visit whose screen is
        // not the accepted one all throw.
        assertThrows(IllegalArgumentException.class, () -> history.resumed(List.of(visit(options, "options", pause))));
        assertThrows(IllegalArgumentException.class, () -> history.resumed(List.of(visit(options, "options", pause),
                visit(controls, "controls", options), visit(keybinds, "mouse", controls))));
        assertThrows(IllegalArgumentException.class, () -> history.accepted(options, controls, visit(keybinds, "keybinds", options)));
    }
}
