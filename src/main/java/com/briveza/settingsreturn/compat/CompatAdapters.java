/*
 * Registers screen-return adapters for optional third-party settings screens with
 * ReturnController. Each adapter is tried only when its mod id is loaded, and its factory may
 * still return null when the expected class is absent, which registerIfPresent skips.
 */
package com.briveza.settingsreturn.compat;

import com.briveza.settingsreturn.client.ReturnController;
import com.briveza.settingsreturn.client.ScreenReturnAdapter;
import com.briveza.settingsreturn.platform.Services;

public final class CompatAdapters {
    private CompatAdapters() {
    }

    public static void register() {
        // The keybind adapter is only attempted when searchables is loaded alongside controlling.
        if (Services.PLATFORM.isModLoaded("controlling") && Services.PLATFORM.isModLoaded("searchables")) {
            registerIfPresent(CompatControllingAdapter.createIfPresent());
        }
        if (Services.PLATFORM.isModLoaded("reeses_sodium_options")) {
            registerIfPresent(CompatRsoAdapter.createIfPresent());
        }
        if (Services.PLATFORM.isModLoaded("sodium")) {
            registerIfPresent(CompatSodium08Adapter.createIfPresent());
        }
    }

    private static void registerIfPresent(ScreenReturnAdapter adapter) {
        if (adapter != null) {
            ReturnController.registerAdapter(adapter);
        }
    }
}
