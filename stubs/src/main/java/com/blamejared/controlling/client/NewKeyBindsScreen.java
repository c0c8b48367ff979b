package com.blamejared.controlling.client;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_459;
import net.minecraft.class_6599;

/** Stand-in for the Controlling mod's key binds screen: a search field that filters the key binds list. */
public class NewKeyBindsScreen extends class_6599 {
    private class_342 search;

    public NewKeyBindsScreen(class_437 parent, class_315 options) {
        super(parent, options);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        search = method_37063(new class_342(field_22789 / 2 - 100, 6, 200, 20, class_2561.method_43470("Search")));
        search.method_1863(field_34806::filter);
    }

    public class_459 getKeyBindsList() {
        return field_34806;
    }
}
