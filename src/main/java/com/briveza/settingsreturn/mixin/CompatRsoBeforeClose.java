/*
 * Injects at the head of the close method of an optional third-party video options screen, so
 * ReturnController can capture that screen before closing runs.
 */
package com.briveza.settingsreturn.mixin;

import com.briveza.settingsreturn.client.ReturnController;

import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.flashyreese.mods.reeses_sodium_options.client.gui.SodiumVideoOptionsScreen", remap = false)
public abstract class CompatRsoBeforeClose {
	/**
	 * Both names are listed with remapping off, so the hook matches the method under either name,
	 * and require = 1 fails loading when neither matches.
	 */
	@Inject(method = {"onClose", "method_25419"}, at = @At("HEAD"), remap = false, require = 1)
	private void settingsReturn$captureBeforeClose(CallbackInfo callback) {
		// The cast through Object lets the mixin instance be passed as the class_437 it is applied
		// to.
		ReturnController.captureBeforeClose((class_437) (Object) this);
	}
}
