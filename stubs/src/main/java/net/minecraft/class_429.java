package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for Minecraft's OptionsScreen: buttons to each settings screen, and Done. */
public class class_429 extends class_437 {
    private final class_437 field_21335;
    private final class_315 options;

    public class_429(class_437 lastScreen, class_315 options) {
        super(class_2561.method_43471("options.title"));
        this.field_21335 = lastScreen;
        this.options = options;
    }

    @Override
    protected void method_25426() {
        // Only six settings buttons; Minecraft's screen also has field of view, language, resource
        // packs and more.
        int left = field_22789 / 2 - 155;
        int right = field_22789 / 2 + 5;
        int top = field_22790 / 6 + 24;
        opener("options.skinCustomisation", left, top, 150, () -> new class_440(this, options));
        opener("options.sounds", right, top, 150, () -> new class_443(this, options));
        opener("options.video", left, top + 24, 150, this::video);
        opener("options.controls", right, top + 24, 150, () -> new class_458(this, options));
        opener("options.chat", left, top + 48, 150, () -> new class_404(this, options));
        opener("options.accessibility", right, top + 48, 150, () -> new class_4189(this, options));
        method_37063(class_4185.of(class_2561.method_43471("gui.done"), field_22789 / 2 - 100, field_22790 - 27, 200,
                button -> method_25419()));
    }

    /** The video settings screen, or the one that a loaded video mod puts in its place. */
    private class_437 video() {
        // Minecraft itself always opens its own video settings screen.
        if (FabricLoader.getInstance().isModLoaded("reeses_sodium_options"))
            return new me.flashyreese.mods.reeses_sodium_options.client.gui.SodiumVideoOptionsScreen(this);
        if (FabricLoader.getInstance().isModLoaded("sodium"))
            return net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen.createScreen(this);
        return new class_446(this, field_22787, options);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(field_21335);
    }
}
