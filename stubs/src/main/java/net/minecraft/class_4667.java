package net.minecraft;

/** Stand-in for Minecraft's OptionsSubScreen: a scrollable list of options and Done, back to the parent. */
public class class_4667 extends class_437 {
    protected final class_437 field_21335;
    protected final class_315 field_21336;
    private final int rows;

    public class_4667(class_437 lastScreen, class_315 options, class_2561 title, int rows) {
        super(title);
        this.field_21335 = lastScreen;
        this.field_21336 = options;
        this.rows = rows;
    }

    @Override
    protected void method_25426() {
        method_37063(list());
        method_37063(class_4185.of(class_2561.method_43471("gui.done"), field_22789 / 2 - 100, field_22790 - 27, 200,
                button -> method_25419()));
    }

    /** The screen's option rows. */
    protected class_350<?> list() {
        class_350<String> list = new class_350<>(0, 32, field_22789, field_22790 - 64, 25);
        // Unlike the real options screens, each row is only a label such as option 3, with no
        // option behind it.
        for (int i = 1; i <= rows; i++) list.entries.add("option " + i);
        return list;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(field_21335);
    }
}
