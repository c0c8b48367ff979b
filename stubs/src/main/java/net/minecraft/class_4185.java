package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's Button: a click runs its press action. */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    /**
     * The narration argument is dropped.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** A plain button, as the stand-in's own screens lay them out. */
    public static class_4185 of(class_2561 message, int x, int y, int width, class_4241 onPress) {
        return method_46430(message, onPress).method_46434(x, y, width, 20).method_46431();
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    /** Draws the button's label; the stand-in renders nothing. */
    public void method_48589(class_332 graphics, class_327 font, int color) {
    }

    /** Stand-in for Button.Builder. */
    public static final class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int[] bounds;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            bounds = new int[]{x, y, width, height};
            return this;
        }

        /**
         * Needs method_46434 first, since bounds is otherwise null; Minecraft's builder defaults
         * to 150 by 20 at 0,0.
         */
        public class_4185 method_46431() {
            return new class_4185(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress, Supplier::get);
        }
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> defaultNarration);
    }
}
