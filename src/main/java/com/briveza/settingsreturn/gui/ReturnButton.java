/*
 * A 20x20 pause-menu button that resumes the stored return target through ReturnController when
 * pressed. refresh makes the button active only while a target exists and keeps its tooltip in
 * step with description, which shows either the target's title or an empty-state text.
 */
package com.briveza.settingsreturn.gui;

import com.briveza.settingsreturn.client.ReturnController;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7919;

public final class ReturnButton extends class_4185 {
    private class_2561 lastDescription;

    public ReturnButton(class_437 owner) {
        super(0, 0, 20, 20, class_2561.method_43471("settings_return.button"),
                button -> ReturnController.resume(owner), supplier -> description());
        refresh();
    }

    @Override
    public void method_48589(class_332 graphics, class_327 font, int color) {
        // Draws a small return arrow icon instead of the text label
        int x = method_46426() + (method_25368() - 8) / 2;
        int y = method_46427() + (method_25364() - 7) / 2;
        graphics.method_25294(x + 6, y, x + 8, y + 5, color);
        graphics.method_25294(x + 2, y + 2, x + 3, y + 3, color);
        graphics.method_25294(x + 1, y + 3, x + 3, y + 4, color);
        graphics.method_25294(x, y + 4, x + 8, y + 5, color);
        graphics.method_25294(x + 1, y + 5, x + 3, y + 6, color);
        graphics.method_25294(x + 2, y + 6, x + 3, y + 7, color);
    }

    public void refresh() {
        this.field_22763 = ReturnController.hasTarget();
        class_2561 description = description();
        // The tooltip is rebuilt only when the text changes, not on every refresh.
        if (!description.equals(this.lastDescription)) {
            method_47400(class_7919.method_47407(description));
            this.lastDescription = description;
        }
    }

    private static class_5250 description() {
        return ReturnController.hasTarget()
                ? class_2561.method_43469("settings_return.resume", ReturnController.targetTitle())
                : class_2561.method_43471("settings_return.empty");
    }
}
