/*
 * Attaches the return entrance to every screen when its init(Minecraft, int, int) finishes, giving
 * ReturnEntrance the screen and its protected widget-adding method.
 */
package com.briveza.settingsreturn.mixin;

import com.briveza.settingsreturn.gui.ReturnEntrance;

import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public abstract class MixinScreen {
	/**
	 * The type bound requires any widget passed in to implement class_364, class_4068 and
	 * class_6379.
	 */
	@Shadow
	protected abstract <T extends class_364 & class_4068 & class_6379> T method_37063(T widget);

	@Inject(
		method = "init(Lnet/minecraft/client/Minecraft;II)V",
		at = @At("RETURN")
	)
	private void settingsReturn$init(
		class_310 client,
		int width,
		int height,
		CallbackInfo callback
	) {
		// Injecting at RETURN means the screen's own widgets already exist when the entrance is
		// added.
		ReturnEntrance.attach((class_437) (Object) this, this::method_37063);
	}
}
