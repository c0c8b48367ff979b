/*
 * Exposes the lastScreen field of class_429 as getSettingsReturnParent, so other code can read it.
 */
package com.briveza.settingsreturn.mixin;

import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_429.class)
public interface OptionsScreenParentAccessor {
	@Accessor("lastScreen")
	class_437 getSettingsReturnParent();
}
