package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's Screen: a title and widgets built by init; Escape closes it. */
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    /** Builds the widgets. */
    protected void method_25426() {
    }

    /** Closes the screen; a plain screen goes back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Escape always closes; Minecraft's screens first ask shouldCloseOnEsc, and Tab and arrows
        // move focus.
        if (key != GLFW.GLFW_KEY_ESCAPE) return false;
        method_25419();
        return true;
    }

    /** A button that opens the next screen, with this one as its parent. */
    protected class_4185 opener(String key, int x, int y, int width, Supplier<class_437> next) {
        return method_37063(class_4185.of(class_2561.method_43471(key), x, y, width, button -> field_22787.method_1507(next.get())));
    }

    @Override
    public String toString() {
        return getClass().getName() + " \"" + field_22785.getString() + "\"";
    }
}
