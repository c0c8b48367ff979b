package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Component. */
public interface class_2561 {
    class_7417 method_10851();

    /**
     * Gives only the contents' text; Minecraft's also appends the siblings.
     */
    default String getString() {
        return method_10851().text();
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43470(String text) {
        return new class_5250(new class_7417.Literal(text));
    }

    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, List.of(args)));
    }
}
