package net.minecraft;

/** Stand-in for Minecraft's ComponentContents. */
public interface class_7417 {
    String text();

    /** Plain text contents. */
    record Literal(String text) implements class_7417 {
    }
}
