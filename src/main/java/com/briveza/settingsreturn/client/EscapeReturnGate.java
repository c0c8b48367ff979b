package com.briveza.settingsreturn.client;

import org.lwjgl.glfw.GLFW;

/**
 * Escape input policy for automatic return.
 *
 * <p>Only a fresh in-game press of Escape, not a key repeat, becomes eligible for return. After a
 * return, further repeats of the same press are suppressed until the key is released.
 */
public final class EscapeReturnGate {
        private boolean eligible;
        private boolean held;
        private boolean suppressUntilRelease;

        /** Records one Escape key event and returns whether it is a fresh in-game press eligible for return. */
        public boolean input(int key, int action, boolean ownWindow, boolean inGame) {
                // Events for other windows or other keys leave the pending eligibility untouched.
                if (!ownWindow || key != GLFW.GLFW_KEY_ESCAPE) return false;
                // Any Escape event clears an eligibility that was never consumed, so it cannot
                // carry over to a later event.
                eligible = false;
                if (action == GLFW.GLFW_RELEASE) {
                        held = false;
                        // Releasing the key ends suppression, so the next fresh press can trigger
                        // a return again.
                        suppressUntilRelease = false;
                        return false;
                }
                boolean press = action == GLFW.GLFW_PRESS;
                // A repeat, or a press arriving while the key is still held, is never a first
                // press.
                boolean firstPress = press && !held;
                held = true;
                // A fresh press outside the game is recorded as held but does not become eligible.
                eligible = firstPress && inGame;
                return eligible;
        }

        /** Returns the pending eligibility and clears it, so it is consumed exactly once. */
        public boolean consume() {
                boolean result = eligible;
                eligible = false;
                return result;
        }

        /** Whether a non-release Escape event must be ignored until the key is released. */
        public boolean suppresses(int key, int action, boolean ownWindow) {
                return ownWindow && key == GLFW.GLFW_KEY_ESCAPE && action != GLFW.GLFW_RELEASE
                                && suppressUntilRelease;
        }

        /** Suppresses further repeats of the current press until the key is released. */
        public void suppressRepeats() {
                eligible = false;
                // Kept until the next release event, so repeats of one press cannot trigger a
                // second return.
                suppressUntilRelease = true;
        }

        /** Drops any pending eligibility without granting new dispatch. */
        public void invalidate() {
                eligible = false;
        }
    }
