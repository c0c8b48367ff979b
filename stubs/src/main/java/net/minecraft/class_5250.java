package net.minecraft;

/** Stand-in for Minecraft's MutableComponent. */
public record class_5250(class_7417 method_10851) implements class_2561 {
}
