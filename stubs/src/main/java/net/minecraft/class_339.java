package net.minecraft;

/** Stand-in for Minecraft's AbstractWidget: a box with text, visibility, active state and tooltip. */
public abstract class class_339 implements class_364, class_4068, class_6379 {
    protected int x;
    protected int y;
    /**
     * Width and height are fixed here, while Minecraft's widgets can be resized.
     */
    protected final int width;
    protected final int height;
    protected class_2561 message;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public int method_55442() {
        return x + width;
    }

    public int method_55443() {
        return y + height;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public class_2561 method_25369() {
        return message;
    }

    /**
     * The tooltip is kept only for toString; unlike Minecraft, nothing shows it on hover.
     */
    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    /** Mouse click on the widget. */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** Mouse wheel over the widget; false when it does not scroll. */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height
                + (field_22764 ? " visible" : " hidden") + (field_22763 ? " active" : " inactive")
                + (tooltip == null ? "" : " tooltip \"" + tooltip.message().getString() + "\"");
    }
}
