package com.briveza.settingsreturn.gui;

import com.briveza.settingsreturn.Constants;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The screen that Mod Menu's config button opens. Its return button belongs to this screen, so the
 * saved chain reopens over it; Done and Escape go back to Mod Menu's screen.
 */
public final class ReturnEntryScreen extends class_437 {
    /**
     * Where Done and Escape lead; it is fixed when the screen is built.
     */
    private final class_437 parent;

    public ReturnEntryScreen(class_437 parent) {
        super(class_2561.method_43470(Constants.MOD_NAME));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The return button is added before Done and placed only after both are added.
        method_37063(new ReturnButton(this));
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20)
                .method_46431());
        // Placed the same way as every tick places it.
        ReturnEntrance.update(this);
    }

    @Override
    public void method_25419() {
        // Always goes to the screen given at construction, never back into the saved chain.
        this.field_22787.method_1507(this.parent);
    }
}
