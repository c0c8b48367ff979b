package net.minecraft;

/** Stand-in for Minecraft's ChatOptionsScreen. */
public class class_404 extends class_4667 {
    public class_404(class_437 lastScreen, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("options.chat.title"), 14);
    }
}
