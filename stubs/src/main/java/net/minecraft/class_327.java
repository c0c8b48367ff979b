package net.minecraft;

/** Stand-in for Minecraft's Font; nothing is drawn. */
public class class_327 {
}
