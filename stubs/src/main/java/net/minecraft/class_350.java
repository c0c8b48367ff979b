package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's AbstractSelectionList: rows of one height, scrolled within bounds. */
public class class_350<E> extends class_339 {
    protected final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private double scrollAmount;

    public class_350(int x, int y, int width, int height, int itemHeight) {
        super(x, y, width, height, class_2561.method_43473());
        this.itemHeight = itemHeight;
    }

    private int maxScroll() {
        return Math.max(0, entries.size() * itemHeight - (height - 4));
    }

    public double method_25341() {
        return scrollAmount;
    }

    public void method_25307(double amount) {
        scrollAmount = Math.max(0, Math.min(amount, maxScroll()));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        method_25307(scrollAmount - scrollY * itemHeight / 2.0);
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " of " + entries.size() + " rows at " + x + "," + y + " " + width + "x" + height
                + " scroll " + scrollAmount + " of " + maxScroll();
    }
}
