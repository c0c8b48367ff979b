/*
 * Connects the pause flow to route resumption through one shared PauseReturnTransaction. A caller
 * wraps the normal pause action in pause, and while it runs, requested records a screen only if
 * its class is exactly class_433. Afterwards the screen read from field_1755 is checked. If it is
 * the recorded one and method_53558 holds, ReturnController.resume rebuilds the saved settings
 * route on top of it.
 */
package com.briveza.settingsreturn.client;

import com.briveza.settingsreturn.platform.Services;

import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_437;

public final class AutomaticReturn {

        /**
         * Static and shared, so every pause call and every request goes through the same opening
         * flag.
         */
        private static final PauseReturnTransaction<class_437> TRANSACTION = new PauseReturnTransaction<>();

        private AutomaticReturn() {}

        public static boolean enabled() {
                // Disabled by the compareLegacy system property or when FancyMenu is loaded.
                return !Boolean.getBoolean("settings_return.compareLegacy") && !Services.PLATFORM
                                .isModLoaded("fancymenu");
        }

        public static void requested(class_437 screen) {
                // Record only the exact vanilla pause screen class; subclasses are ignored.
            if (screen != null && screen.getClass() == class_433.class) TRANSACTION.requested(screen);
        }

    public static void pause(Runnable normalPause) {
                TRANSACTION.run(normalPause, () -> class_310.method_1551().field_1755,
                                screen -> screen instanceof class_433 pause && pause.method_53558(),
                                ReturnController::resume);
        }
    }
