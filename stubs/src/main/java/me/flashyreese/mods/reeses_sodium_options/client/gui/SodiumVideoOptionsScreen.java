package me.flashyreese.mods.reeses_sodium_options.client.gui;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_350;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Stand-in for Reese's Sodium Options' video screen: tabs in groups, a tab frame and an option page
 * that scroll, and a search field, all laid out from its UI state, which every change writes.
 */
public class SodiumVideoOptionsScreen extends class_437 {
    private static final List<String[]> TABS = List.of(new String[]{"Sodium", "General"}, new String[]{"Sodium", "Quality"},
            new String[]{"Sodium", "Performance"}, new String[]{"Sodium", "Advanced"}, new String[]{"Extras", "Animations"},
            new String[]{"Extras", "Particles"}, new String[]{"Extras", "Details"});
    private final class_437 prevScreen;
    private final UiState uiState = new UiState(new AtomicReference<>("General"), new AtomicReference<>("Sodium"),
            new AtomicReference<>(0), new AtomicReference<>(0), new AtomicReference<>(""));

    public SodiumVideoOptionsScreen(class_437 prevScreen) {
        super(class_2561.method_43470("Sodium Options"));
        this.prevScreen = prevScreen;
    }

    public class_437 rso$previousScreen() {
        return prevScreen;
    }

    /** Lays the screen out again from the UI state. */
    public void rebuildUI() {
        method_25423(field_22787, field_22789, field_22790);
    }

    @Override
    protected void method_25426() {
        class_342 search = method_37063(new class_342(4, 4, 120, 20, class_2561.method_43470("Search")));
        search.method_1852(uiState.lastSearch().get());
        search.method_1863(uiState.lastSearch()::set);
        method_37063(new Frame(4, 28, 120, 84, TABS.stream().map(tab -> tab[1]).toList(), uiState.tabFrameScrollBarOffset()));
        for (int i = 0; i < TABS.size(); i++) {
            String[] tab = TABS.get(i);
            method_37063(class_4185.of(class_2561.method_43470(tab[1]), 130 + 60 * (i % 4), 4 + 20 * (i / 4), 58, button -> {
                uiState.tabFrameSelectedGroup().set(tab[0]);
                uiState.tabFrameSelectedTab().set(tab[1]);
                uiState.optionPageScrollBarOffset().set(0);
                rebuildUI();
            }));
        }
        method_37063(new Frame(130, 48, field_22789 - 134, field_22790 - 52, Collections.nCopies(16, "option"),
                uiState.optionPageScrollBarOffset()));
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(prevScreen);
    }

    @Override
    public String toString() {
        return super.toString() + " tab " + uiState.tabFrameSelectedGroup().get() + "/" + uiState.tabFrameSelectedTab().get();
    }

    private record UiState(AtomicReference<String> tabFrameSelectedTab, AtomicReference<String> tabFrameSelectedGroup,
                           AtomicReference<Integer> tabFrameScrollBarOffset, AtomicReference<Integer> optionPageScrollBarOffset,
                           AtomicReference<String> lastSearch) {
    }

    /** A scrolling part of the screen whose offset lives in the UI state. */
    private static final class Frame extends class_350<String> {
        private final AtomicReference<Integer> offset;

        Frame(int x, int y, int width, int height, List<String> rows, AtomicReference<Integer> offset) {
            super(x, y, width, height, 20);
            this.offset = offset;
            entries.addAll(rows);
            method_25307(offset.get() == null ? 0 : offset.get());
        }

        @Override
        public void method_25307(double amount) {
            super.method_25307(amount);
            offset.set((int) method_25341());
        }
    }
}
