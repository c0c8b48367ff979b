/*
 * Unlike the real client main, which parses its launch arguments and opens a game window, this one
 * ignores its arguments. It replays text commands as simulated key presses, clicks, scrolls,
 * typing and ticks on the current screen.
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's client main: reads the player's actions from standard input, one a line,
 * and prints the screen after each.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        print(client);
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                act(client, line.trim());
            } catch (RuntimeException ex) {
                System.out.println("cannot " + line.trim() + ": " + ex.getMessage());
            }
            print(client);
        }
    }

    private static void act(class_310 client, String line) {
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        String[] parts = arg.split(" ");
        switch (words[0]) {
            case "join" -> client.join();
            case "leave" -> client.leave();
            case "press" -> client.field_1774.method_1466(1L, key(arg), 0, GLFW.GLFW_PRESS, 0);
            case "repeat" -> client.field_1774.method_1466(1L, key(arg), 0, GLFW.GLFW_REPEAT, 0);
            case "release" -> client.field_1774.method_1466(1L, key(arg), 0, GLFW.GLFW_RELEASE, 0);
            case "click" -> widget(client, 0, w -> w.field_22764 && w.field_22763 && w.method_25369().getString().equals(arg))
                    .method_25348(0, 0);
            case "scroll" -> widget(client, parts.length > 1 ? Integer.parseInt(parts[1]) : 0, w -> w.method_25401(0, 0, 0, 0))
                    .method_25401(0, 0, 0, -Double.parseDouble(parts[0]));
            case "type" -> {
                class_342 box = (class_342) widget(client, 0, class_342.class::isInstance);
                box.method_1852(box.method_1882() + arg);
            }
            case "tick" -> client.method_1574();
            case "bind" -> {
                for (class_304 mapping : client.field_1690.field_1839) if (mapping.name().equals(parts[0])) mapping.bind(key(parts[1]));
            }
            case "modmenu" -> client.method_1507(FabricLoader.getInstance().getEntrypoints(arg, "modmenu", ModMenuApi.class)
                    .getFirst().getModConfigScreenFactory().create(client.field_1755));
            default -> throw new IllegalArgumentException("unknown action");
        }
    }

    /** A key by name: escape, f3, a letter or digit, or a GLFW key code. */
    private static int key(String name) {
        return switch (name) {
            case "escape" -> GLFW.GLFW_KEY_ESCAPE;
            case "f3" -> GLFW.GLFW_KEY_F3;
            default -> name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : Integer.parseInt(name);
        };
    }

    /** The index-th widget on the screen that matches. */
    private static class_339 widget(class_310 client, int index, Predicate<class_339> matches) {
        if (client.field_1755 != null) for (class_364 child : client.field_1755.method_25396())
            if (child instanceof class_339 widget && matches.test(widget) && index-- == 0) return widget;
        throw new IllegalArgumentException("no such widget");
    }

    private static void print(class_310 client) {
        System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755)
                + (client.field_1687 == null ? "" : " (in world)"));
        if (client.field_1755 != null) for (class_364 child : client.field_1755.method_25396()) System.out.println("  " + child);
    }
}
