package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyMapping: counts the presses of its bound key in game. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final String name;
    private final String category;
    private int key;
    private int clicks;

    public class_304(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /**
     * Counts a press on every binding with this key; Minecraft's lookup keeps one binding per key.
     */
    public static void click(int key) {
        for (class_304 mapping : ALL) if (key != -1 && mapping.key == key) mapping.clicks++;
    }

    public boolean method_1436() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public String name() {
        return name;
    }

    public void bind(int key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return class_2561.method_43471(name).getString() + " (" + class_2561.method_43471(category).getString() + ") = "
                + (key == -1 ? "not bound" : String.valueOf(key));
    }
}
