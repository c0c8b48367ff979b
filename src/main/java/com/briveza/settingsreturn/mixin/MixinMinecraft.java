/*
 * Ties the client's lifecycle to the return logic. Compatibility adapters register once the
 * constructor finishes. Every setScreen call is bracketed by before and after notifications. Each
 * tick then advances the controller, the shortcut and the entrance, in that order.
 */
package com.briveza.settingsreturn.mixin;

import com.briveza.settingsreturn.client.AutomaticReturn;
import com.briveza.settingsreturn.client.ReturnController;
import com.briveza.settingsreturn.compat.CompatAdapters;
import com.briveza.settingsreturn.gui.ReturnEntrance;
import com.briveza.settingsreturn.gui.ReturnShortcut;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MixinMinecraft {
	@Inject(method = "<init>", at = @At("RETURN"))
	private void settingsReturn$init(CallbackInfo callback) {
		CompatAdapters.register();
	}

	@Inject(method = "setScreen", at = @At("HEAD"))
	private void settingsReturn$before(class_437 requested, CallbackInfo callback) {
		// At HEAD, field_1755 still holds the outgoing screen. The RETURN hook below reads it
		// after setScreen has replaced it.
		AutomaticReturn.requested(requested);
		ReturnController.beforeTransition(((class_310) (Object) this).field_1755);
	}

	@Inject(method = "setScreen", at = @At("RETURN"))
	private void settingsReturn$after(class_437 requested, CallbackInfo callback) {
		ReturnController.afterTransition(((class_310) (Object) this).field_1755);
	}

	@Inject(method = "tick", at = @At("RETURN"))
	private void settingsReturn$tick(CallbackInfo callback) {
		ReturnController.tick();
		ReturnShortcut.tick();
		// Runs after the controller and shortcut ticks, so the entrance sees the screen that is
		// current once they finish.
		ReturnEntrance.update(((class_310) (Object) this).field_1755);
	}
}
