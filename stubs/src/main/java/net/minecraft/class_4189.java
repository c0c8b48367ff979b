package net.minecraft;

/** Stand-in for Minecraft's AccessibilityOptionsScreen. */
public class class_4189 extends class_4667 {
    public class_4189(class_437 lastScreen, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("options.accessibility.title"), 16);
    }
}
