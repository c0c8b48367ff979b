package net.minecraft;

/** Stand-in for Minecraft's Renderable. */
public interface class_4068 {
}
