/*
 * Initialises the same pause screen again at several sizes and reads where its single return
 * button lands.
 */
package com.briveza.settingsreturn.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.class_433;

import org.junit.jupiter.api.Test;

/** Runs with the stand-in loader's agent, so the pause screen's init attaches the button. */
class ReturnEntranceTest {
    private static String placed(class_433 pause, int width, int height) {
        // Each call runs init again with a null client; the reduce below fails if init added a
        // second button.
        pause.method_25423(null, width, height);
        ReturnButton button = pause.method_25396().stream().filter(ReturnButton.class::isInstance).map(ReturnButton.class::cast)
                .reduce((first, second) -> { throw new AssertionError("two return buttons"); }).orElseThrow();
        return button.field_22764 ? button.method_46426() + "," + button.method_46427() : "hidden";
    }

    @Test
    void buttonSitsBesideOptionsElseInAFreeCornerElseIsHidden() {
        class_433 pause = new class_433(true);
        // A narrow screen still leaves a free corner, a tiny one hides the button, and the last
        // call shows that hiding is undone when the screen grows again.
        assertEquals("213,92", placed(pause, 427, 240));
        assertEquals("32,4", placed(pause, 80, 240));
        assertEquals("hidden", placed(pause, 40, 20));
        assertEquals("213,92", placed(pause, 427, 240));
    }

    @Test
    void aPauseScreenWithoutItsMenuGetsNoButton() {
        class_433 pause = new class_433(false);
        pause.method_25423(null, 427, 240);
        assertFalse(pause.method_25396().stream().anyMatch(ReturnButton.class::isInstance));
    }
}
