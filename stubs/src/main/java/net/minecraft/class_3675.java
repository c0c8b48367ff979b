package net.minecraft;

/** Stand-in for Minecraft's InputConstants. */
public final class class_3675 {
    public static final class_306 field_16237 = new class_306(-1);

    /** Stand-in for InputConstants.Key: a GLFW key code. */
    public record class_306(int method_1444) {
    }
}
