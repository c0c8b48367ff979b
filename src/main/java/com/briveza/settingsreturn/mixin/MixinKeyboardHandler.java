/*
 * Watches key presses to decide when a pause triggered by a key should become an automatic return
 * instead. At the head of each keyPress, a per-handler gate first reports whether the press is
 * suppressed and then records the key, action, window ownership and whether plain gameplay is
 * active. The wrapped pause call consumes the gate's fresh flag to choose between the original
 * pause and AutomaticReturn. The gate is invalidated when keyPress returns.
 */
package com.briveza.settingsreturn.mixin;

import com.briveza.settingsreturn.client.AutomaticReturn;
import com.briveza.settingsreturn.client.EscapeReturnGate;
import com.briveza.settingsreturn.client.ReturnController;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public abstract class MixinKeyboardHandler {
	@Unique
	private final EscapeReturnGate settingsReturn$escape = new EscapeReturnGate();

	@Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
	private void settingsReturn$input(
		long window,
		int key,
		int scanCode,
		int action,
		int mods,
		CallbackInfo callback
	) {
		class_310 client = class_310.method_1551();
		// True only for events from the client's own window handle.
		boolean own = window == client.method_22683().method_4490();
		// Checked before input so suppression reflects earlier presses rather than this one.
		boolean duplicate = settingsReturn$escape.suppresses(key, action, own);
		// The last argument requires no open screen (field_1755 null), non-null field_1687 and
		// field_1724, and method_1569 returning true.
		settingsReturn$escape.input(
			key,
			action,
			own,
			client.field_1755 == null && client.field_1687 != null && client.field_1724 != null && client.method_1569()
		);
		if (duplicate) callback.cancel();
	}

	@Inject(method = "keyPress", at = @At("RETURN"))
	private void settingsReturn$finish(
		long window,
		int key,
		int scanCode,
		int action,
		int mods,
		CallbackInfo callback
	) {
		// A press cancelled at the head exits through the cancellation and never reaches this
		// RETURN hook.
		settingsReturn$escape.invalidate();
	}

	@WrapOperation(
		method = "keyPress",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;pauseGame(Z)V")
	)
	private void settingsReturn$pause(
		class_310 client,
		boolean showMenu,
		Operation<Void> original
	) {
		boolean fresh = settingsReturn$escape.consume();
		// The untouched pause runs unless the press was fresh, no menu was requested, automatic
		// return is enabled and ReturnController has a target.
		if (!fresh || showMenu || !AutomaticReturn.enabled() || !ReturnController.hasTarget()) {
			original.call(client, showMenu);
		} else {
			settingsReturn$escape.suppressRepeats();
			// The original pause is passed along as a callback, so AutomaticReturn decides whether
			// and when it runs.
			AutomaticReturn.pause(() -> original.call(client, showMenu));
		}
	}
}
