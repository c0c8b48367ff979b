package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's Options: only the key bindings. */
public class class_315 {
    /**
     * A short subset; Minecraft's list also holds attack, use, the hotbar slots and more.
     */
    public class_304[] field_1839 = {
            new class_304("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement"),
            new class_304("key.left", GLFW.GLFW_KEY_A, "key.categories.movement"),
            new class_304("key.back", GLFW.GLFW_KEY_S, "key.categories.movement"),
            new class_304("key.right", GLFW.GLFW_KEY_D, "key.categories.movement"),
            new class_304("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement"),
            new class_304("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement"),
            new class_304("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement"),
            new class_304("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory"),
            new class_304("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory"),
            new class_304("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer"),
            new class_304("key.command", GLFW.GLFW_KEY_SLASH, "key.categories.multiplayer"),
            new class_304("key.screenshot", GLFW.GLFW_KEY_F2, "key.categories.misc")};
}
