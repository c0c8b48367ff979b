/*
 * Gives the Mod Menu API a config-screen factory, so Mod Menu builds a ReturnEntryScreen through
 * its constructor, passing the parent screen.
 */
package com.briveza.settingsreturn;

import com.briveza.settingsreturn.gui.ReturnEntryScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ReturnEntryScreen::new;
    }
}
