package net.caffeinemc.mods.sodium.client.gui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Stand-in for Sodium 0.8's video settings screen: a search box, a list of pages to pick from and the
 * picked page's option list, both scrolling.
 */
public class VideoSettingsScreen extends class_437 {
    private static final List<Page> PAGES = List.of(new Page(class_2561.method_43470("General"), 12),
            new Page(class_2561.method_43470("Quality"), 18), new Page(class_2561.method_43470("Performance"), 10),
            new Page(class_2561.method_43470("Advanced"), 8));
    private final class_437 prevScreen;
    private SearchWidget searchWidget;
    private PageList pageList;
    private ScrollList optionList;

    private VideoSettingsScreen(class_437 prevScreen) {
        super(class_2561.method_43470("Sodium Options"));
        this.prevScreen = prevScreen;
    }

    public static class_437 createScreen(class_437 prevScreen) {
        return new VideoSettingsScreen(prevScreen);
    }

    @Override
    protected void method_25426() {
        searchWidget = new SearchWidget(method_37063(new class_342(4, 4, 120, 20, class_2561.method_43470("Search"))));
        pageList = method_37063(new PageList());
        optionList = method_37063(new ScrollList(130, 28, field_22789 - 134, 100));
        int y = 28;
        for (Page page : PAGES) {
            pageList.pageToWidget.put(page, method_37063(class_4185.of(page.name(), 4, y += 22, 120, button -> {
                jumpToPage(page);
                pageList.switchSelected(page);
            })));
        }
        jumpToPage(PAGES.getFirst());
        pageList.switchSelected(PAGES.getFirst());
    }

    public void jumpToPage(Page page) {
        optionList.rows = page.options();
        optionList.scrollbar.scrollTo(0);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(prevScreen);
    }

    @Override
    public String toString() {
        return super.toString() + " page " + pageList.selected.page.name().getString();
    }

    private record SearchWidget(class_342 searchBox) {
    }

    /** A list of rows 20 high that its scrollbar scrolls. */
    private static class ScrollList extends class_339 {
        final Scrollbar scrollbar = new Scrollbar();
        int rows;

        ScrollList(int x, int y, int width, int height) {
            super(x, y, width, height, class_2561.method_43473());
        }

        public int getScrollAmount() {
            return scrollbar.amount;
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
            scrollbar.scrollTo(scrollbar.amount - (int) (scrollY * 10));
            return true;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " of " + rows + " rows scroll " + scrollbar.amount;
        }

        final class Scrollbar {
            int amount;

            public void scrollTo(int target) {
                amount = Math.max(0, Math.min(target, rows * 20 - height));
            }
        }
    }

    private static final class PageList extends ScrollList {
        final Map<Page, class_4185> pageToWidget = new LinkedHashMap<>();
        Entry selected;

        PageList() {
            super(4, 28, 120, 60);
            rows = PAGES.size();
        }

        public void switchSelected(Page page) {
            selected = new Entry(page);
        }
    }

    private record Entry(Page page) {
    }
}
