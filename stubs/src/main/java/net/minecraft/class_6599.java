package net.minecraft;

/** Stand-in for Minecraft's KeyBindsScreen: lists every key binding. */
public class class_6599 extends class_4667 {
    protected class_459 field_34806;

    public class_6599(class_437 lastScreen, class_315 options) {
        // Unlike the real screen, no Reset Keys button is added.
        super(lastScreen, options, class_2561.method_43471("controls.keybinds.title"), 0);
    }

    @Override
    protected class_350<?> list() {
        return field_34806 = new class_459(this, field_21336);
    }
}
