/*
 * Fabric client entry point; on client initialization it registers ReturnShortcut.KEY through
 * Fabric's key binding helper.
 */
package com.briveza.settingsreturn;

import com.briveza.settingsreturn.gui.ReturnShortcut;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public final class SettingsReturn implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(ReturnShortcut.KEY);
    }
}
