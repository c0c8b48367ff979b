package net.minecraft;

/** Stand-in for Minecraft's KeyBindsList: one row per key binding in the options. */
public class class_459 extends class_350<class_304> {
    private final class_315 options;

    public class_459(class_437 screen, class_315 options) {
        super(0, 32, screen.field_22789, screen.field_22790 - 64, 20);
        this.options = options;
        filter("");
    }

    /** Keeps the bindings whose shown name contains the text, ignoring case. */
    public void filter(String text) {
        entries.clear();
        for (class_304 mapping : options.field_1839)
            if (class_2561.method_43471(mapping.name()).getString().toLowerCase().contains(text.toLowerCase())) entries.add(mapping);
        method_25307(method_25341());
    }

    @Override
    public String toString() {
        return super.toString() + entries.stream().map(row -> "\n    " + row).reduce("", String::concat);
    }
}
