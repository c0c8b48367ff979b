package net.minecraft;

/** Stand-in for Minecraft's PauseScreen: with its menu, Back to Game and Options. */
public class class_433 extends class_437 {
    private final boolean showMenu;

    public class_433(boolean showMenu) {
        super(class_2561.method_43471(showMenu ? "menu.game" : "menu.paused"));
        this.showMenu = showMenu;
    }

    public boolean method_53558() {
        return showMenu;
    }

    @Override
    protected void method_25426() {
        if (!showMenu) return;
        // Only two of the pause menu's buttons; Minecraft's also include disconnect and others.
        int x = field_22789 / 2 - 102;
        method_37063(class_4185.of(class_2561.method_43471("menu.returnToGame"), x, field_22790 / 4 + 8, 204,
                button -> field_22787.method_1507(null)));
        opener("menu.options", x, field_22790 / 4 + 32, 98, () -> new class_429(this, field_22787.field_1690));
    }
}
