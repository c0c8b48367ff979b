package net.minecraft;

/** Stand-in for Minecraft's MouseSettingsScreen. */
public class class_4288 extends class_4667 {
    public class_4288(class_437 lastScreen, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("options.mouse_settings.title"), 9);
    }
}
