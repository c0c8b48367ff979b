/*
 * Answers whether a mod with the given id is loaded by asking Fabric Loader's shared instance.
 */
package com.briveza.settingsreturn.platform;

import com.briveza.settingsreturn.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricPlatformHelper implements IPlatformHelper {
	@Override
	public boolean isModLoaded(String id) {
		return FabricLoader.getInstance().isModLoaded(id);
	}
}
