package net.minecraft;

/** Stand-in for Minecraft's Window: its handle and GUI-scaled size. */
public record class_1041(long method_4490, int method_4486, int method_4502) {
}
