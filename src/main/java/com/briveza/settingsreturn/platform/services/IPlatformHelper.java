/*
 * Declares the platform hook that reports whether a mod with a given id is loaded.
 */
package com.briveza.settingsreturn.platform.services;

public interface IPlatformHelper {
	boolean isModLoaded(String id);
}
