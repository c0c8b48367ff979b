/*
 * Feeds the gate GLFW key events with two flags, then checks which escape press it offers and how
 * consume, invalidate and suppressRepeats clear it.
 */
package com.briveza.settingsreturn.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_A;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;
import static org.lwjgl.glfw.GLFW.GLFW_REPEAT;

import org.junit.jupiter.api.Test;

class EscapeReturnGateTest {
    private final EscapeReturnGate gate = new EscapeReturnGate();

    @Test
    void onlyAFreshInGamePressInTheOwnWindowIsEligibleAndOnlyOnce() {
        // A press with either flag false, a repeat, another key, or a press with no release since
        // the last accepted one is refused.
        assertFalse(gate.input(GLFW_KEY_ESCAPE, GLFW_PRESS, true, false));
        assertFalse(gate.input(GLFW_KEY_ESCAPE, GLFW_REPEAT, true, true));
        gate.input(GLFW_KEY_ESCAPE, GLFW_RELEASE, true, true);
        assertFalse(gate.input(GLFW_KEY_ESCAPE, GLFW_PRESS, false, true));
        assertFalse(gate.input(GLFW_KEY_A, GLFW_PRESS, true, true));
        assertTrue(gate.input(GLFW_KEY_ESCAPE, GLFW_PRESS, true, true));
        assertTrue(gate.consume());
        assertFalse(gate.consume());
        assertFalse(gate.input(GLFW_KEY_ESCAPE, GLFW_PRESS, true, true));
        gate.input(GLFW_KEY_ESCAPE, GLFW_RELEASE, true, true);
        gate.input(GLFW_KEY_ESCAPE, GLFW_PRESS, true, true);
        // invalidate drops a pending press before it is consumed.
        gate.invalidate();
        assertFalse(gate.consume());
    }

    @Test
    void repeatsOfAReturnedPressAreSuppressedUntilRelease() {
        gate.input(GLFW_KEY_ESCAPE, GLFW_PRESS, true, true);
        // After suppressRepeats the press is no longer pending, and until escape is released only
        // repeats with the first flag true are swallowed.
        gate.suppressRepeats();
        assertFalse(gate.consume());
        assertTrue(gate.suppresses(GLFW_KEY_ESCAPE, GLFW_REPEAT, true));
        assertFalse(gate.suppresses(GLFW_KEY_ESCAPE, GLFW_REPEAT, false));
        assertFalse(gate.suppresses(GLFW_KEY_ESCAPE, GLFW_RELEASE, true));
        gate.input(GLFW_KEY_ESCAPE, GLFW_RELEASE, true, true);
        assertFalse(gate.suppresses(GLFW_KEY_ESCAPE, GLFW_PRESS, true));
    }
}
