package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for Minecraft's client: the current screen, world, player and connection, options and window. */
public class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public Object field_1687;
    public Object field_1724;
    public Object connection;
    public final class_315 field_1690 = new class_315();
    public final class_309 field_1774 = new class_309(this);
    /**
     * Fixed 427x240 GUI size; Minecraft's follows the window and GUI scale.
     */
    private final class_1041 window = new class_1041(1L, 427, 240);

    public class_310() {
        instance = this;
        // Fabric runs the client entrypoints while the client is built.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        method_1507(null);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Whether the window has focus; the stand-in's always has. */
    public boolean method_1569() {
        return true;
    }

    public Object method_1562() {
        return connection;
    }

    /** Shows a screen; no screen without a world is the title screen. */
    public void method_1507(class_437 screen) {
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void method_20539(boolean pauseOnly) {
        if (field_1755 == null) method_1507(new class_433(!pauseOnly));
    }

    public void method_1574() {
    }

    /** Joins a new world with a new player and connection. */
    public void join() {
        field_1687 = new Object();
        field_1724 = new Object();
        connection = new Object();
        method_1507(null);
    }

    public void leave() {
        field_1687 = field_1724 = connection = null;
        method_1507(null);
    }
}
