package net.minecraft;

/** Stand-in for Minecraft's GuiEventListener. */
public interface class_364 {
}
