/*
 * Drives the mod end to end through a console: each test builds a Main on a fresh temporary world,
 * types command lines and game lines such as tp, tick, die and stop, and compares only the
 * messages the player received during that typing. Setup output is caught by pointing System.err
 * at an in-memory buffer before the console starts, and restoreErr puts the saved stream back
 * after each test. Restarts are made by typing stop and calling start again on the same world
 * folder, so what a test sees afterwards is what was saved and loaded again. Tests read the loaded
 * zones through Rpgzones.zoneManager.
 */
package me.pixel.rpgzones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import me.pixel.rpgzones.util.ChatUtils;
import me.pixel.rpgzones.util.ParticleSpawning;
import me.pixel.rpgzones.zones.ActionZone;
import me.pixel.rpgzones.zones.ZoneManager;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each thing the mod does, driven the way the console drives it: the mod loaded from mods.toml,
 * lines typed by the player, and what the player received read back.
 */
class RpgzonesTest {
    /**
     * The stream in place when the class loads, kept so restoreErr can undo the redirect made by
     * start; without it later tests would keep writing into an earlier test's buffer.
     */
    private static final PrintStream ERR = System.err;
    /**
     * Everything written to System.err by every start in this test; it is never cleared, so a
     * check made after a second start also sees the first start's output.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * A new folder for each test; restarts within one test reuse it, which is how saved zones and
     * visitors come back.
     */
    @TempDir
    Path world;

    /**
     * Redirects System.err before building Main so that setup output lands in log; the true flag
     * flushes on each println, so the text is there as soon as the constructor returns.
     */
    private Main start(boolean client) throws Exception {
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        return new Main(world.toFile(), client);
    }

    @AfterEach
    void restoreErr() {
        System.setErr(ERR);
    }

    /**
     * Types the lines and returns what the player received meanwhile.
     */
    private static List<String> type(Main console, String... lines) {
        // Marks where this call's messages begin so that earlier output is skipped; the copy keeps
        // the result fixed while received keeps growing.
        int from = console.player.received.size();
        for (String line : lines) console.line(line);
        return List.copyOf(console.player.received.subList(from, console.player.received.size()));
    }

    /**
     * Adds zone Town over x and z 0 to 10 and y 64 to 70, types the given tag lines, then moves
     * inside and ticks, since entering is only noticed on a tick. It returns only what the move
     * and the tick produced, not the add or tag replies. In an empty world the zone gets id 0,
     * which the tag lines rely on.
     */
    private static List<String> addTownAndEnter(Main console, String... tags) {
        type(console, "/zones add 0 64 0 10 70 10 Town");
        type(console, tags);
        return type(console, "tp 5 65 5", "tick");
    }

    @Test
    void loadingTheModRunsCommonSetup() throws Exception {
        start(false);
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("[RPG Zones] Common Setup"));
    }

    @Test
    void clientSetupRunsOnAPhysicalClientOnly() throws Exception {
        start(false);
        assertFalse(log.toString(StandardCharsets.UTF_8).contains("[RPG Zones] Client Setup"));
        // The false check runs before the client start, because log keeps the output of both
        // starts.
        start(true);
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("[RPG Zones] Client Setup"));
    }

    @Test
    void serverStartTakesTheZonesOfTheOverworld() throws Exception {
        Main console = start(false);
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("[RPG Zones] Server Starting"));
        // assertSame demands the very manager built for that level, not just an equal one.
        assertSame(ZoneManager.get(console.server.m_129783_()), Rpgzones.zoneManager);
    }

    @Test
    void zonesIsForPlayersOfLevelFourOnly() throws Exception {
        Main console = start(false);
        // At the console's default level the list runs, so its first line is the '#' header. At
        // level 0 the refusal from the 'zones' node comes back as red chat. A source with no
        // player is refused even at level 4.
        assertEquals("chat: [green]#", type(console, "/zones list 0").get(0));
        console.permissionLevel = 0;
        assertEquals(List.of("chat: [red]You may not use 'zones'"), type(console, "/zones list 0"));
        assertThrows(CommandSyntaxException.class, () -> console.dispatcher.execute("zones list 0", new CommandSourceStack(null, 4)));
    }

    @Test
    void addSortsTheCornersTakesTheLowestFreeIdAndRefusesAnOverlap() throws Exception {
        Main console = start(false);
        // The corners are typed high first and stored as the low corner in pos1 and the high one
        // in pos2. Farm's first try shares only the block 10 70 10 with Town and is still refused,
        // so touching zones count as overlapping. After Farm takes id 1 and zone 0 is removed, the
        // next zone gets 0 again, the lowest free id, not 2; the quoted name keeps its space.
        assertEquals(List.of("chat: [green]New Zone: [ 0 ] name: Town"), type(console, "/zones add 10 70 10 0 64 0 Town"));
        assertEquals(new BlockPos(0, 64, 0), Rpgzones.zoneManager.getZone(0).pos1);
        assertEquals(new BlockPos(10, 70, 10), Rpgzones.zoneManager.getZone(0).pos2);
        assertEquals(List.of("chat: [red][RPGZ] Zone couldn't be created! Overlapping zones detected!"), type(console, "/zones add 10 70 10 20 80 20 Farm"));
        type(console, "/zones add 20 64 0 30 70 10 Farm", "/zones remove 0");
        assertEquals(List.of("chat: [green]New Zone: [ 0 ] name: Old Mill"), type(console, "/zones add 40 64 0 50 70 10 \"Old Mill\""));
    }

    @Test
    void listShowsIdAndNameOfEachZone() throws Exception {
        Main console = start(false);
        type(console, "/zones add 0 64 0 10 70 10 Town", "/zones add 20 64 0 30 70 10 Farm");
        // A three-line header, a blank line, one '#    id, name' line per zone (here Town, then
        // Farm), then a closing blank line.
        assertEquals(List.of("chat: [green]#", "chat: [green]#         SimpleZones List          ", "chat: [green]#", "chat: [green]",
                "chat: [green]#    0, Town", "chat: [green]#    1, Farm", "chat: [green]"), type(console, "/zones list 0"));
    }

    @Test
    void listOfMoreThanTwentyZonesIsPagedByTen() throws Exception {
        Main console = start(false);
        // Twenty-five zones, five blocks wide at ten-block steps along x so that none overlap, get
        // ids 0 to 24 and names Z0 to Z24. After the four header lines, page 1 lists ids 10 to 19
        // and page 2 lists 20 to 24. Page 3 is past the end, so it answers in red where the first
        // entry would stand.
        for (int i = 0; i < 25; i++) type(console, "/zones add " + 10 * i + " 64 0 " + (10 * i + 5) + " 70 5 Z" + i);
        assertEquals(IntStream.range(10, 20).mapToObj(i -> "chat: [green]#    " + i + ", Z" + i).toList(), type(console, "/zones list 1").subList(4, 14));
        assertEquals(IntStream.range(20, 25).mapToObj(i -> "chat: [green]#    " + i + ", Z" + i).toList(), type(console, "/zones list 2").subList(4, 9));
        assertEquals("chat: [red][RPGZ] No zone entries for the given page! Try a lower number!", type(console, "/zones list 3").get(4));
    }

    @Test
    void removedZoneStaysRemovedAfterARestart() throws Exception {
        Main console = start(false);
        // stop ends each console, and the next start on the same folder loads what it saved, so
        // the removal made in the second run must still hold in the third.
        type(console, "/zones add 0 64 0 10 70 10 Town", "/zones add 20 64 0 30 70 10 Farm", "stop");
        type(start(false), "/zones remove 0", "stop");
        List<String> listed = type(start(false), "/zones list 0");
        assertTrue(listed.contains("chat: [green]#    1, Farm"));
        assertFalse(listed.contains("chat: [green]#    0, Town"));
    }

    @Test
    void titleIsShownWithItsTimesAndColour() throws Exception {
        List<String> received = addTownAndEnter(start(false), "/zones tag 0 title \"Oak Town\" gold true 10 40 10");
        // The last three numbers are the fade-in, stay and fade-out ticks; the times are sent
        // before the title text.
        assertEquals(List.of("title times: 10 40 10", "title: [gold]Oak Town"), received.subList(0, 2));
    }

    @Test
    void subtitleIsShownUnderTheTitle() throws Exception {
        List<String> received = addTownAndEnter(start(false), "/zones tag 0 subtitle \"Market Square\" aqua true");
        // Only a subtitle is tagged, so the title keeps the default times 20 70 20 and shows the
        // zone name in white.
        assertEquals(List.of("title times: 20 70 20", "title: [white]Town", "subtitle: [aqua]Market Square"), received.subList(0, 3));
    }

    @Test
    void actionbarIsShownOnEntryOrEveryTickWhenPersistent() throws Exception {
        Main console = start(false);
        // Of the two colours, the first is for the ✦ sign and the second for the text. With the
        // last flag false the bar comes once on entry and the next tick sends nothing; with it
        // true, 'tick 2' sends the bar on each of the two ticks.
        assertTrue(addTownAndEnter(console, "/zones tag 0 actionbar Market dark_green yellow true false").contains("action bar: [dark_green]✦ [yellow]Market"));
        assertEquals(List.of(), type(console, "tick"));
        type(console, "/zones tag 0 actionbar Market dark_green yellow true true");
        assertEquals(List.of("action bar: [dark_green]✦ [yellow]Market", "action bar: [dark_green]✦ [yellow]Market"), type(console, "tick 2"));
    }

    @Test
    void tagsOfAnUnknownZoneAreAnsweredInRed() throws Exception {
        Main console = start(false);
        // No zone 7 exists, so each tag kind, clearVisitors included, gets the same red not-found
        // reply.
        for (String tag : List.of("title T red true 1 1 1", "subtitle S red true", "actionbar A red red true true", "respawn 1 64 1 true", "clearVisitors")) {
            assertEquals(List.of("chat: [red][RPGZ] Zone with ID: [7] was not found!"), type(console, "/zones tag 7 " + tag));
        }
    }

    @Test
    void playerWhoDiesInAZoneRespawnsAtItsPointWhileItIsSwitchedOn() throws Exception {
        Main console = start(false);
        // The respawn point 3 65 3 is used at the block centre, 3.5 65.0 3.5. Switched off, the
        // player comes back at 0 64 0 instead. Switched on again, the point still does not apply
        // once the player has left the zone and a tick has passed.
        addTownAndEnter(console, "/zones tag 0 respawn 3 65 3 true");
        type(console, "die");
        assertEquals(List.of(3.5, 65.0, 3.5), List.of(console.player.m_20182_().f_82479_, console.player.m_20182_().f_82480_, console.player.m_20182_().f_82481_));
        type(console, "/zones tag 0 respawn 3 65 3 false");
        type(console, "tp 5 65 5", "die");
        assertEquals(new BlockPos(0, 64, 0), console.player.m_20183_());
        type(console, "/zones tag 0 respawn 3 65 3 true", "tp 50 65 50", "tick", "die");
        assertEquals(new BlockPos(0, 64, 0), console.player.m_20183_());
    }

    @Test
    void titleShowsOnTheFirstVisitOnlyUntilVisitorsAreCleared() throws Exception {
        Main console = start(false);
        // The first entry shows the title. Leaving shows the Wilderness action bar, and coming
        // back sends nothing at all, because the player is already a visitor. Once the visitors
        // are cleared, the next entry shows the title again.
        assertTrue(addTownAndEnter(console).contains("title: [white]Town"));
        assertEquals(List.of("action bar: [dark_green]✦ [green]Wilderness"), type(console, "tp 50 65 50", "tick"));
        assertEquals(List.of(), type(console, "tp 5 65 5", "tick"));
        type(console, "tp 50 65 50", "tick", "/zones tag 0 clearVisitors");
        assertTrue(type(console, "tp 5 65 5", "tick").contains("title: [white]Town"));
    }

    @Test
    void enteringShowsTitleAndSoundOnceAndLeavingShowsWilderness() throws Exception {
        Main console = start(false);
        // A first entry sends the default times, the zone name in white and one sound at the
        // entered block. A further tick inside sends nothing. y 72 lies above the top corner at
        // 70, so moving there counts as leaving.
        assertEquals(List.of("title times: 20 70 20", "title: [white]Town", "sound: f_12496_ at 5 65 5 volume 0.25 pitch 0.5"), addTownAndEnter(console));
        assertEquals(List.of(), type(console, "tick"));
        assertEquals(List.of("action bar: [dark_green]✦ [green]Wilderness"), type(console, "tp 5 72 5", "tick"));
    }

    @Test
    void zonesAndVisitorsAreKeptAcrossARestart() throws Exception {
        Main console = start(false);
        // After the restart the title settings are read back from the zone. Re-entering then sends
        // only the action bar and no title, so the visitor list was kept as well.
        addTownAndEnter(console, "/zones tag 0 title \"Oak Town\" gold true 10 40 10", "/zones tag 0 actionbar Market dark_green yellow true false");
        type(console, "stop");
        console = start(false);
        assertTrue(type(console, "/zones list 0").contains("chat: [green]#    0, Town"));
        ActionZone zone = Rpgzones.zoneManager.getZone(0);
        assertEquals(List.of("Oak Town", ChatFormatting.GOLD, 10, 40, 10), List.of(zone.AreaTitle, zone.color, zone.TitleFadeIn, zone.TitleStay, zone.TitleFadeOut));
        assertEquals(List.of("action bar: [dark_green]✦ [yellow]Market"), type(console, "tp 5 65 5", "tick"));
    }

    @Test
    void chatHelpersSendChatActionBarAndTitle() throws Exception {
        Main console = start(false);
        // Components with no colour print with no [colour] prefix, and a null subtitle sends no
        // subtitle packet.
        ChatUtils.sendMessage(console.player, "hello", ChatFormatting.RED);
        ChatUtils.sendActionBar(console.player, "bar", ChatFormatting.BLUE);
        ChatUtils.sendActionBar(console.player, Component.m_237113_("part").m_130940_(ChatFormatting.GOLD));
        ChatUtils.sendTitle(console.player, Component.m_237113_("Top"), Component.m_237113_("Under"), 1, 2, 3);
        ChatUtils.sendTitle(console.player, Component.m_237113_("Alone"), null, 4, 5, 6);
        assertEquals(List.of("chat: [red]hello", "action bar: [blue]bar", "action bar: [gold]part", "title times: 1 2 3", "title: Top", "subtitle: Under",
                "title times: 4 5 6", "title: Alone"), console.player.received);
    }

    @Test
    void pipeEffectsAppearJustBeforeTheEyes() throws Exception {
        Main console = start(false);
        // The sounds play at block 0 64 0, while the particles sit higher at y 65.62 and 0.20
        // along z. The smoke sends ten particles at speed 0.02, and the ambient effect sends a
        // count of 0 at speed 0.10.
        ParticleSpawning.spawnPipeSmoke(console.server.m_129783_(), console.player);
        ParticleSpawning.spawnPipeAmbient(console.server.m_129783_(), console.player);
        assertEquals(List.of("particles: f_123777_ count 10 at 0.00 65.62 0.20 spread 0.00 0.20 0.00 speed 0.02", "sound: f_11907_ at 0 64 0 volume 0.5 pitch 0.5",
                "particles: f_123777_ count 0 at 0.00 65.62 0.20 spread 0.00 0.20 0.00 speed 0.10", "sound: f_12472_ at 0 64 0 volume 1.0 pitch 1.0"), console.player.received);
    }
}
