/*
 * Eight placeholder rows replace the real screen's skin-part options.
 */
package net.minecraft;

/** Stand-in for Minecraft's SkinCustomizationScreen. */
public class class_440 extends class_4667 {
    public class_440(class_437 lastScreen, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("options.skinCustomisation.title"), 8);
    }
}
