package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's EditBox: a text field that tells its responder of each change. */
public class class_342 extends class_339 {
    private String value = "";
    private Consumer<String> responder;

    public class_342(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public String method_1882() {
        return value;
    }

    /**
     * No length cap here; Minecraft's trims to 32 characters by default.
     */
    public void method_1852(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public String toString() {
        return super.toString() + " value \"" + value + "\"";
    }
}
