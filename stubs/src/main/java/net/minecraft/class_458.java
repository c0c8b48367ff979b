package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for Minecraft's ControlsScreen: opens Mouse Settings and Key Binds. */
public class class_458 extends class_4667 {
    public class_458(class_437 lastScreen, class_315 options) {
        super(lastScreen, options, class_2561.method_43471("controls.title"), 6);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        opener("options.mouse_settings", field_22789 / 2 - 155, field_22790 - 52, 150, () -> new class_4288(this, field_21336));
        // Controlling, where it is loaded, puts its own key binds screen in place of the vanilla one.
        opener("controls.keybinds", field_22789 / 2 + 5, field_22790 - 52, 150,
                () -> FabricLoader.getInstance().isModLoaded("controlling")
                        ? new com.blamejared.controlling.client.NewKeyBindsScreen(this, field_21336)
                        : new class_6599(this, field_21336));
    }
}
