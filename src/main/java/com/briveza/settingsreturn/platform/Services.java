/*
 * Resolves the platform helper once, at class initialization, through ServiceLoader. The first
 * provider found is used, and having none throws IllegalStateException during initialization.
 */
package com.briveza.settingsreturn.platform;

import com.briveza.settingsreturn.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public final class Services {
	public static final IPlatformHelper PLATFORM = ServiceLoader
		.load(IPlatformHelper.class)
		.findFirst()
		.orElseThrow(() -> new IllegalStateException("Missing platform service"));

	private Services() {
	}
}
