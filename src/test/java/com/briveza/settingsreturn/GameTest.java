/*
 * Each test starts a fresh JVM on the game's main class with the stubs jar as a Java agent and a
 * property naming which other mods count as loaded. It writes a script of player actions to the
 * game's input and checks the printed text. play cuts that text into one piece per action, and
 * shown counts back from the last piece, so each assertion names a screen by how many actions
 * before the end it appeared.
 */
package com.briveza.settingsreturn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The jobs, played as a player would through the stand-in game with the mod loaded and its mixins applied. */
class GameTest {
    /** Video Settings scrolled, then closed back to the pause menu. */
    private static final String VIDEO_PAUSED = """
            join
            press escape
            release escape
            click Options...
            click Video Settings...
            scroll 3
            press escape
            press escape
            release escape
            """;
    private static final String ESCAPE = "press escape\nrelease escape\n";
    /** The same, closed back to the game. */
    private static final String VIDEO_LEFT = VIDEO_PAUSED + ESCAPE;
    /**
     * Includes the list's scroll offset, so a match shows that the scroll from VIDEO_PAUSED came
     * back, not just the screen.
     */
    private static final String VIDEO_SHOWN = "class_446 \"Video Settings\" (in world)\n  class_350 of 20 rows at 0,32 427x176 scroll 37.5 of 328";

    /** Plays the actions and returns what the game printed after each, the last one last. */
    private static List<String> play(String loadedMods, String actions, String... properties) throws IOException, InterruptedException {
        // Uses the same java executable as the test JVM; the build must set stubs.jar, and
        // loadedMods is a comma list such as "controlling,searchables", or empty for none.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow(),
                "-javaagent:" + System.getProperty("stubs.jar"), "-Dfabric.loadedMods=" + loadedMods));
        // The extra properties go before -cp and the main class, so the new JVM reads them as its
        // own options and not as program arguments.
        command.addAll(List.of(properties));
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main"));
        Process game = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = game.getOutputStream()) {
            in.write(actions.getBytes(StandardCharsets.UTF_8));
        }
        // Reading all output before waitFor keeps the game from stalling on a full output pipe.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        // The lookahead keeps each "> " at the start of its piece: "a\n> b\n> c" gives "a", "> b"
        // and "> c".
        return List.of(out.split("\n(?=> )"));
    }

    private static String shown(List<String> screens, int fromLast) {
        return screens.get(screens.size() - 1 - fromLast);
    }

    @Test
    void clientStartListsTheReturnKeyWithTheKeyBinds() throws Exception {
        String shown = play("", "join\npress escape\nclick Options...\nclick Controls...\nclick Key Binds...\n").getLast();
        assertTrue(shown.contains("class_6599 \"Key Binds\""), shown);
        assertTrue(shown.contains("Return to settings (Miscellaneous) = not bound"), shown);
    }

    @Test
    void historyNamesTheLastScreenUntilTheWorldIsLeftOrAnotherJoined() throws Exception {
        // Piece 5 is the release that closes Video Settings onto the pause menu, and piece 0 is
        // the pause menu after leaving and joining again; the second run joins another world
        // without leaving first.
        List<String> screens = play("", VIDEO_PAUSED + ESCAPE + "leave\njoin\npress escape\n");
        assertTrue(shown(screens, 5).contains("visible active tooltip \"Return to Video Settings\""), shown(screens, 5));
        assertTrue(shown(screens, 0).contains("visible inactive tooltip \"No settings screen to return to\""), shown(screens, 0));
        String rejoined = play("", VIDEO_LEFT + "join\npress escape\n").getLast();
        assertTrue(rejoined.contains("visible inactive tooltip \"No settings screen to return to\""), rejoined);
    }

    @Test
    void escapeReopensTheChainAndLeadsBackToThePauseScreen() throws Exception {
        // Piece 5 is the first press after leaving, and piece 4 is the repeat, which must not
        // close the reopened screen. Piece 2 is the next press, which reaches Options, and piece 0
        // is the pause menu, which still offers the return.
        List<String> screens = play("", VIDEO_LEFT + "press escape\nrepeat escape\nrelease escape\n" + ESCAPE + "press escape\n");
        assertTrue(shown(screens, 5).contains(VIDEO_SHOWN), shown(screens, 5));
        assertTrue(shown(screens, 4).contains(VIDEO_SHOWN), shown(screens, 4));
        assertTrue(shown(screens, 2).contains("class_429 \"Options\""), shown(screens, 2));
        assertTrue(shown(screens, 0).contains("class_433 \"Game Menu\""), shown(screens, 0));
        assertTrue(shown(screens, 0).contains("tooltip \"Return to Video Settings\""), shown(screens, 0));
    }

    @Test
    void debugEscapeAndTheLegacyPropertyPauseAsUsual() throws Exception {
        String debug = play("", VIDEO_LEFT + "press f3\npress escape\n").getLast();
        assertTrue(debug.contains("class_433 \"Game Paused\""), debug);
        // With the legacy property set, escape after leaving must open the pause menu.
        String legacy = play("", VIDEO_LEFT + "press escape\n", "-Dsettings_return.compareLegacy=true").getLast();
        assertTrue(legacy.contains("class_433 \"Game Menu\""), legacy);
    }

    @Test
    void returnButtonResumesTheChain() throws Exception {
        assertTrue(play("", VIDEO_PAUSED + "click Return to settings\n").getLast().contains(VIDEO_SHOWN));
    }

    @Test
    void shortcutKeyResumesTheChain() throws Exception {
        assertTrue(play("", VIDEO_LEFT + "bind key.settings_return.resume r\npress r\nrelease r\ntick\n").getLast().contains(VIDEO_SHOWN));
    }

    @Test
    void modMenuScreenResumesTheChainAndGoesBackToItsParent() throws Exception {
        // Piece 5 follows the return button on the entry screen. The two escape taps then step
        // back to ReturnEntryScreen at piece 1, and Done leaves no screen open.
        List<String> screens = play("", VIDEO_LEFT + "modmenu settings_return\nclick Return to settings\n" + ESCAPE + ESCAPE + "click Done\n");
        assertTrue(shown(screens, 5).contains(VIDEO_SHOWN), shown(screens, 5));
        assertTrue(shown(screens, 1).contains("ReturnEntryScreen \"Settings Return\""), shown(screens, 1));
        assertTrue(shown(screens, 0).contains("screen: none (in world)"), shown(screens, 0));
    }

    @Test
    void controllingSearchAndScrollComeBack() throws Exception {
        // The search and scroll are made on the Key Binds screen before escaping out to the game
        // and pressing escape once more.
        String shown = play("controlling,searchables", """
                join
                press escape
                click Options...
                click Controls...
                click Key Binds...
                type s
                scroll 1
                press escape
                press escape
                press escape
                press escape
                release escape
                press escape
                """).getLast();
        assertTrue(shown.contains("NewKeyBindsScreen \"Key Binds\""), shown);
        assertTrue(shown.contains("class_459 of 10 rows at 0,32 427x176 scroll 10.0 of 28"), shown);
        assertTrue(shown.contains("value \"s\""), shown);
    }

    /** Picks a tab or page of a video mod's screen, scrolls both its parts and searches, then leaves and comes back. */
    private static String videoModReturned(String loadedMods, String tab) throws Exception {
        // After the tab click come one scroll for each part, the search, three presses to leave
        // and a last press that reopens the screen.
        return play(loadedMods, "join\npress escape\nclick Options...\nclick Video Settings...\nclick " + tab
                + "\nscroll 1 0\nscroll 2 1\ntype fog\npress escape\npress escape\npress escape\nrelease escape\npress escape\n").getLast();
    }

    @Test
    void reesesSodiumOptionsStateComesBack() throws Exception {
        String shown = videoModReturned("reeses_sodium_options,sodium", "Particles");
        assertTrue(shown.contains("SodiumVideoOptionsScreen \"Sodium Options\" tab Extras/Particles"), shown);
        assertTrue(shown.contains("value \"fog\"\n  Frame of 7 rows at 4,28 120x84 scroll 10.0 of 60"), shown);
        assertTrue(shown.contains("Frame of 16 rows at 130,48 293x188 scroll 20.0"), shown);
    }

    @Test
    void sodiumPageSearchAndScrollsComeBack() throws Exception {
        String shown = videoModReturned("sodium", "Quality");
        assertTrue(shown.contains("VideoSettingsScreen \"Sodium Options\" page Quality"), shown);
        assertTrue(shown.contains("value \"fog\"\n  PageList of 4 rows scroll 10\n  ScrollList of 18 rows scroll 20"), shown);
    }

    @Test
    void fancyMenuLeavesPausingAndThePauseScreenAlone() throws Exception {
        // With FancyMenu loaded, the pause menu must open plainly, without the return button.
        String shown = play("fancymenu", VIDEO_LEFT + "press escape\n").getLast();
        assertTrue(shown.contains("class_433 \"Game Menu\""), shown);
        assertFalse(shown.contains("ReturnButton"), shown);
    }
}
