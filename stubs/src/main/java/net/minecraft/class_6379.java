package net.minecraft;

/** Stand-in for Minecraft's NarratableEntry. */
public interface class_6379 {
}
