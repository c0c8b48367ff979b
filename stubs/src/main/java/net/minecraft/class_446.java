/*
 * Twenty placeholder rows replace the real screen's video settings.
 */
package net.minecraft;

/** Stand-in for Minecraft's VideoSettingsScreen. */
public class class_446 extends class_4667 {
    public class_446(class_437 lastScreen, class_310 client, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("options.videoTitle"), 20);
    }
}
