/*
 * Each test runs the whole plug-in through StandInServer.run, feeding console lines and asserting
 * on the "[NAME] text" lines it prints, often after a subList offset that skips the enable line
 * and join messages. Runnables among the lines edit config.yml between two commands. config.yml on
 * disk and the static FilterUtils collections outlive a run, so freshServer resets both.
 */
package me.renvitor.chatmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.renvitor.chatmanager.utils.FilterUtils;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the stand-in server through its console, on a fresh plugins/ChatManager/config.yml. */
class ChatManagerTest {
    /**
     * Relative to the working directory, it matches the data folder plugins/<name>/ that the
     * server gives a plug-in named ChatManager.
     */
    private static final Path CONFIG = Path.of("plugins", "ChatManager", "config.yml");
    /**
     * A whole console line: passed first, it brings staff online with every command and filter
     * permission but neither bypass permission, and staff then gets each broadcast first.
     */
    private static final String STAFF = "join staff chatmanager.clear chatmanager.filter chatmanager.swearfilter"
            + " chatmanager.capsfilter chatmanager.setmaxcaps chatmanager.mutechat chatmanager.reload chatmanager.staffchat";
    private static final String NO_PERMS = "§cYou do not have permission to do that.";

    @BeforeEach
    void freshServer() throws IOException {
        // With no file, onEnable's saveDefaultConfig copies fresh defaults, so a setmax or edit
        // from an earlier test does not leak in.
        Files.deleteIfExists(CONFIG);
        // These static collections keep their contents between runs in one JVM, so a toggle from
        // one test would otherwise carry into the next.
        FilterUtils.SwearFilter.clear();
        FilterUtils.CapsFilter.clear();
    }

    /** Runs the server on these console lines and returns what it printed; a Runnable runs when the console reaches it. */
    private static List<String> run(Object... console) throws Exception {
        Iterator<Object> lines = List.of(console).iterator();
        BufferedReader reader = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                Object next = lines.hasNext() ? lines.next() : null;
                // The Runnable runs when the server asks for the next line, after every earlier
                // line is handled; the recursion then returns the entry after it.
                if (next instanceof Runnable edit) {
                    edit.run();
                    return readLine();
                }
                return (String) next;
            }
        };
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        StandInServer.run(reader, new PrintStream(screen, true, StandardCharsets.UTF_8));
        return screen.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * The edit waits until the console reaches it, and replace changes every occurrence, so ":
     * true" to ": false" flips each such flag.
     */
    private static Runnable editConfig(String from, String to) {
        return () -> {
            try {
                Files.writeString(CONFIG, Files.readString(CONFIG).replace(from, to));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    @Test
    void enablesAndSavesTheDefaultConfig() throws Exception {
        assertEquals(List.of("Enabled ChatManager 1.0"), run());
        assertTrue(Files.readString(CONFIG).contains("MaxCaps: 5"));
    }

    @Test
    void clearchatBlanksEveryChat() throws Exception {
        List<String> out = run(STAFF, "join bob", "chat staff /clearchat");
        // "[bob] " is bob receiving an empty message; staff's blanks print as "[staff] ". The
        // notice comes last because bob, joining second, gets each broadcast second.
        assertEquals(200, Collections.frequency(out, "[bob] "));
        assertEquals("[bob] §aThe chat was cleared by staff.", out.get(out.size() - 1));
    }

    @Test
    void filterShowsEachHelpList() throws Exception {
        List<String> out = run(STAFF, "chat staff /filter", "chat staff /filter swear", "chat staff /filter caps", "chat staff /filter other");
        assertEquals(List.of("[staff] §6Filter commands:", "[staff] §6Swear filter commands:", "[staff] §6Caps filter commands:",
                "[staff] §6Filter commands:"), out.stream().filter(line -> line.contains("commands:")).toList());
        // Thirteen is the enable line, staff's join message and every help line of the four
        // commands, so adding or removing a help line changes it.
        assertEquals(13, out.size());
    }

    @Test
    void toggleTurnsTheSendersAlertsOffAndOn() throws Exception {
        List<String> out = run(STAFF, "join bob", "chat staff /filter swear toggle", "chat staff /filter caps toggle",
                "chat bob damn", "chat bob SHOUTING", "chat staff /filter swear toggle", "chat staff /filter caps toggle",
                "chat bob damn", "chat bob SHOUTING");
        // Offset 4 skips the enable line, staff's join and bob's join shown to both. With alerts
        // off, bob is still blocked but staff gets no alert.
        assertEquals(List.of("[staff] §cSwear alerts are off.", "[staff] §cCaps alerts are off.",
                "[bob] §cYour message holds a blocked word.", "[bob] §cYour message holds too many capitals.",
                "[staff] §aSwear alerts are on.", "[staff] §aCaps alerts are on.",
                "[bob] §cYour message holds a blocked word.", "[staff] §c[Filter] bob: §fdamn",
                "[bob] §cYour message holds too many capitals.", "[staff] §c[Caps] bob used 8 capitals: §fSHOUTING"),
                out.subList(4, out.size()));
    }

    @Test
    void setmaxStoresTheNewLimit() throws Exception {
        List<String> out = run(STAFF, "chat staff /filter caps setmax 8", "chat staff SHOUTING");
        // SHOUTING has exactly 8 capitals and passes at MaxCaps 8, so only a count above the limit
        // is blocked.
        assertTrue(out.contains("[staff] §aMessages may now hold 8 capitals."));
        assertTrue(out.contains("[staff] §7staff §8> §fSHOUTING"));
        assertTrue(Files.readString(CONFIG).contains("MaxCaps: 8"));
    }

    @Test
    void setmaxRejectsABadOrMissingNumber() throws Exception {
        List<String> out = run(STAFF, "chat staff /filter caps setmax abc", "chat staff /filter caps setmax");
        assertEquals(List.of("[staff] §cThat is not a number.", "[staff] §cIncorrect usage! /filter caps setmax <number>!"),
                out.subList(2, out.size()));
        assertTrue(Files.readString(CONFIG).contains("MaxCaps: 5"));
    }

    @Test
    void mutechatBlocksChatUntilRunAgain() throws Exception {
        List<String> out = run(STAFF, "join bob", "chat staff /mutechat", "chat bob hi", "chat staff /mutechat", "chat bob hi");
        assertEquals(List.of("[staff] §cThe chat was muted by staff.", "[bob] §cThe chat was muted by staff.",
                "[bob] §cThe chat is muted.", "[staff] §aThe chat was unmuted by staff.",
                "[bob] §aThe chat was unmuted by staff.", "[staff] §7bob §8> §fhi", "[bob] §7bob §8> §fhi"),
                out.subList(4, out.size()));
    }

    @Test
    void bypassPermissionsLetChatThrough() throws Exception {
        List<String> out = run(STAFF, "join vip chatmanager.bypass chatmanager.wordbypass", "chat vip damn",
                "chat staff /mutechat", "chat vip hi");
        assertTrue(out.contains("[staff] §7vip §8> §fdamn"));
        assertTrue(out.contains("[staff] §7vip §8> §fhi"));
    }

    @Test
    void reloadTakesFileEditsIn() throws Exception {
        List<String> out = run(STAFF, "chat staff hi", editConfig("&8>", "&8:"), "chat staff /cmanreload", "chat staff hi");
        assertEquals(List.of("[staff] §7staff §8> §fhi", "[staff] §aThe config was reloaded.", "[staff] §7staff §8: §fhi"),
                out.subList(2, out.size()));
    }

    @Test
    void staffChatReachesStaffAlone() throws Exception {
        List<String> out = run(STAFF, "join mod chatmanager.staffchat", "join bob", "chat mod /sc hi $5", "chat mod /sc");
        // Offset 7 skips the enable line and six join messages. bob, lacking
        // chatmanager.staffchat, gets nothing; the message keeps $5 as typed and ends in a space.
        assertEquals(List.of("[staff] §b[Staff] mod: §fhi $5 ", "[mod] §b[Staff] mod: §fhi $5 ", "[mod] §c/sc <message>"),
                out.subList(7, out.size()));
    }

    @Test
    void commandsRefuseSendersWithoutPermission() throws Exception {
        List<String> out = run("join bob", "chat bob /clearchat", "chat bob /mutechat", "chat bob /cmanreload", "chat bob /sc hi",
                "chat bob /filter other", "chat bob hi");
        assertEquals(List.of("[bob] " + NO_PERMS, "[bob] " + NO_PERMS, "[bob] " + NO_PERMS, "[bob] " + NO_PERMS, "[bob] " + NO_PERMS,
                "[bob] §7bob §8> §fhi"), out.subList(2, out.size()));
    }

    @Test
    void swearFilterBlocksWordsInAnyCase() throws Exception {
        List<String> out = run(STAFF, "join bob", "chat bob so sCRAPpy, damn");
        assertEquals(List.of("[bob] §cYour message holds a blocked word.", "[staff] §c[Filter] bob: §fso sCRAPpy, damn"),
                out.subList(4, out.size()));
    }

    @Test
    void capsFilterBlocksMoreCapitalsThanMaxCaps() throws Exception {
        List<String> out = run(STAFF, "join bob", "chat bob ABCDE ok", "chat bob ABCDEF no",
                editConfig("capitals: &f%message%", "capitals: &f%word%"), "chat staff /cmanreload", "chat bob ABCDEF no");
        // ABCDE ok has 5 capitals, equal to MaxCaps, and passes; ABCDEF no has 6 and is blocked.
        // After %message% becomes %word% and a reload, the alert still quotes the whole message.
        assertEquals(List.of("[staff] §7bob §8> §fABCDE ok", "[bob] §7bob §8> §fABCDE ok",
                "[bob] §cYour message holds too many capitals.", "[staff] §c[Caps] bob used 6 capitals: §fABCDEF no",
                "[staff] §aThe config was reloaded.", "[bob] §cYour message holds too many capitals.",
                "[staff] §c[Caps] bob used 6 capitals: §fABCDEF no"),
                out.subList(4, out.size()));
    }

    @Test
    void chatFormatKeepsPercentAndColours() throws Exception {
        // The % would break String.format if it stood in the format, yet it prints as typed, and
        // &c in the text becomes §c.
        assertTrue(run("join bob", "chat bob 50% &cred").contains("[bob] §7bob §8> §f50% §cred"));
    }

    @Test
    void joinAndLeaveMessagesFollowTheirFlags() throws Exception {
        // bob still gets his own quit line because he leaves the online list only after it is
        // broadcast.
        assertEquals(List.of("[bob] §ebob joined the server.", "[bob] §ebob left the server."),
                run("join bob", "quit bob").subList(1, 3));
        // Runs between the two runs, after the first created config.yml; with the flags false, the
        // server's default messages go out.
        editConfig(": true", ": false").run();
        assertEquals(List.of("[bob] bob joined the game", "[bob] bob left the game"), run("join bob", "quit bob").subList(1, 3));
    }
}
