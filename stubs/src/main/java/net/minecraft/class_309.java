package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's KeyboardHandler: keys go to the screen, or in game to pausing and key bindings. */
public class class_309 {
    private final class_310 client;
    private boolean debugHeld;

    public class_309(class_310 client) {
        this.client = client;
    }

    public void method_1466(long window, int key, int scanCode, int action, int modifiers) {
        if (window != client.method_22683().method_4490()) return;
        if (key == GLFW.GLFW_KEY_F3) debugHeld = action != GLFW.GLFW_RELEASE;
        // Screens never get releases; Minecraft sends them to keyReleased.
        if (action == GLFW.GLFW_RELEASE) return;
        if (client.field_1755 != null) {
            client.field_1755.method_25404(key, scanCode, modifiers);
        } else if (key == GLFW.GLFW_KEY_ESCAPE) {
            // F3+Escape pauses without the menu.
            client.method_20539(debugHeld);
        } else if (action == GLFW.GLFW_PRESS) {
            class_304.click(key);
        }
    }
}
