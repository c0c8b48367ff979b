/*
 * Exposes the lastScreen field of class_4667 through a generated accessor, so other code can read
 * which screen it stores there.
 */
package com.briveza.settingsreturn.mixin;

import net.minecraft.class_437;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4667.class)
public interface CompatOptionsSubScreenAccessor {
	@Accessor("lastScreen")
	class_437 settingsReturn$getLastScreen();
}
