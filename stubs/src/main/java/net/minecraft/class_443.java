/*
 * Ten placeholder rows replace the real screen's sound options.
 */
package net.minecraft;

/** Stand-in for Minecraft's SoundOptionsScreen. */
public class class_443 extends class_4667 {
    public class_443(class_437 lastScreen, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("options.sounds.title"), 10);
    }
}
