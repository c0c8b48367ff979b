/*
 * Places the return button on the pause screen and keeps it positioned. attach adds at most one
 * ReturnButton and then calls update. update moves every ReturnButton to a free spot found by
 * position, hides the button when no spot exists, and refreshes its state. update can be called
 * again to re-run placement.
 */
package com.briveza.settingsreturn.gui;

import com.briveza.settingsreturn.platform.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2588;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

public final class ReturnEntrance {
    private ReturnEntrance() {
    }

    public static void attach(class_437 screen, Consumer<class_4185> add) {
        // Only pause screens for which method_53558 is true get the button, and no button is added
        // when fancymenu is loaded.
        if (!(screen instanceof class_433 pause) || !pause.method_53558()
                || Services.PLATFORM.isModLoaded("fancymenu")) {
            return;
        }

        // Attaching twice to the same screen adds no second button, but the existing button is
        // still updated.
        boolean exists = screen.method_25396().stream().anyMatch(ReturnButton.class::isInstance);
        if (!exists) {
            add.accept(new ReturnButton(screen));
        }
        update(screen);
    }

    public static void update(class_437 screen) {
        if (screen == null) {
            return;
        }
        for (class_364 child : screen.method_25396()) {
            if (child instanceof ReturnButton button) {
                int[] point = position(screen);
                // With no free spot, the button is hidden rather than drawn over other widgets.
                button.field_22764 = point != null;
                if (point != null) {
                    button.method_48229(point[0], point[1]);
                }
                button.refresh();
            }
        }
    }

    // Picks the first free 44x20 spot: next to the options button, then the screen corners
    private static int[] position(class_437 screen) {
        List<class_339> obstacles = new ArrayList<>();
        class_339 options = null;
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 widget && widget.field_22764) {
                // Widgets without a translatable label get an empty key, so they still count as
                // obstacles but can never be the options button.
                String key = widget.method_25369().method_10851() instanceof class_2588 text ? text.method_11022() : "";
                // Buttons keyed under settings_return. or settings_history. are not obstacles, so
                // the return button never blocks its own placement.
                if (key.startsWith("settings_return.") || key.startsWith("settings_history.")) {
                    continue;
                }
                obstacles.add(widget);
                if (key.equals("menu.options")) {
                    options = widget;
                }
            }
        }

        List<int[]> candidates = new ArrayList<>();
        if (options != null) {
            candidates.add(new int[]{options.method_55442() + 4, options.method_46427()});
            // For the second candidate, x goes past the rightmost widget sharing the options row;
            // an options button ending at 150 and a neighbour ending at 254 give x 258.
            int right = options.method_55442();
            for (class_339 widget : obstacles) {
                if (widget.method_46427() < options.method_55443() && widget.method_55443() > options.method_46427()) {
                    right = Math.max(right, widget.method_55442());
                }
            }
            candidates.add(new int[]{right + 4, options.method_46427()});
        }
        candidates.add(new int[]{screen.field_22789 - 48, 4});
        candidates.add(new int[]{screen.field_22789 - 48, screen.field_22790 - 24});
        candidates.add(new int[]{4, 4});
        candidates.add(new int[]{4, screen.field_22790 - 24});

        for (int[] candidate : candidates) {
            int x = candidate[0];
            int y = candidate[1];
            // Spots not fully inside the screen are skipped; on a 320x240 screen the top-right
            // corner is (272, 4), and 272 + 44 = 316 fits.
            if (x < 0 || y < 0 || x + 44 > screen.field_22789 || y + 20 > screen.field_22790) {
                continue;
            }
            boolean blocked = false;
            for (class_339 widget : obstacles) {
                // Overlap test with a 2-pixel margin around each obstacle.
                if (x < widget.method_55442() + 2 && x + 44 > widget.method_46426() - 2
                        && y < widget.method_55443() + 2 && y + 20 > widget.method_46427() - 2) {
                    blocked = true;
                    break;
                }
            }
            if (!blocked) {
                return candidate;
            }
        }
        return null;
    }
}
