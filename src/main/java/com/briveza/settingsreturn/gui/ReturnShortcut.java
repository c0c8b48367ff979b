/*
 * Polls a keybinding each tick. When no screen is open and a return target exists, it opens a
 * pause screen and resumes from it.
 */
package com.briveza.settingsreturn.gui;

import com.briveza.settingsreturn.client.ReturnController;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_433;

public final class ReturnShortcut {
    public static final class_304 KEY = new class_304(
            "key.settings_return.resume",
            class_3675.field_16237.method_1444(),
            "key.categories.misc");

    private ReturnShortcut() {
    }

    public static void tick() {
        class_310 minecraft = class_310.method_1551();
        // Loops so that every queued press is consumed in one tick.
        while (KEY.method_1436()) {
            if (minecraft.field_1755 == null && ReturnController.hasTarget()) {
                class_433 pause = new class_433(true);
                minecraft.method_1507(pause);
                // Resumes only if the pause screen actually became the current screen.
                if (minecraft.field_1755 == pause) {
                    ReturnController.resume(pause);
                }
            }
        }
    }
}
