package net.caffeinemc.mods.sodium.client.config.structure;

import net.minecraft.class_2561;

/** Stand-in for a page of Sodium's options: its name and how many options it holds. */
public record Page(class_2561 name, int options) {
}
