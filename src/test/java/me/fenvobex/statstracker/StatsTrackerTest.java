/*
 * Runs the plug-in end to end through the Server console. Each step types a console line and
 * compares what is printed to standard output, which start captures together with the plug-in
 * logger's messages. Command lines check help, reload, usage and tab completion for the console,
 * for ops and for plain players. Event lines (join, quit, death) change stats that are read back
 * through %statstracker_...% placeholders, and one test reads stats.yml from disk.
 */
package me.fenvobex.statstracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.fenvobex.statstracker.FileManager.StatsFileHandler;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The sources keep the plug-in in static fields, so all tests share one server and each uses its own players.
class StatsTrackerTest {

    @TempDir
    static Path plugins;
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static final Logger log = Logger.getLogger("StatsTracker"); // held, so that its handler stays
    static Server server;
    static String startLog;

    @BeforeAll
    static void start() throws Exception {
        // Redirected before anything prints, so start and run read all output from one buffer;
        // autoflush makes each println land at once.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Prints each record's bare message, without level or name, to the captured stdout, so log
        // lines such as the hook messages can be matched like chat.
        log.addHandler(new Handler() {
            public void publish(LogRecord record) { System.out.println(record.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        server = new Server();
        // Early is online before the plug-in loads, so Early's join count shows that enabling
        // records players who are already online.
        server.console("join Early");
        server.load(plugins.toFile());
        // Everything printed while enabling, kept for the hook checks.
        startLog = out.toString(StandardCharsets.UTF_8);
    }

    static String run(String line) throws Exception {
        // Clearing first means the result holds only this line's output.
        out.reset();
        server.console(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    // Each of the space-separated params as a %statstracker_...% placeholder of the player.
    static String papi(String player, String params) throws Exception {
        // For Joiner and "username joins" the console line is "papi Joiner %statstracker_username%
        // %statstracker_joins%", and only the last printed line is returned.
        String[] lines = run("papi " + player + " " + params.replaceAll("(\\S+)", "%statstracker_$1%")).trim().split("\n");
        return lines[lines.length - 1];
    }

    @Test
    void startHooksDependenciesAndRecordsOnlinePlayers() throws Exception {
        assertTrue(startLog.contains("Hooked into PlaceholderAPI."), startLog);
        assertTrue(startLog.contains("Hooked into Vault."), startLog);
        assertTrue(Files.exists(plugins.resolve("StatsTracker/config.yml")));
        // Early joined once, before load, and counts one join.
        assertEquals("Early 1", papi("Early", "username joins"));
    }

    @Test
    void helpGoesToPermittedSendersAndNoPermissionToOthers() throws Exception {
        assertTrue(run("stats help").contains("\u00a7e/stats help"));
        assertTrue(run("stats").contains("\u00a7e/stats help"));
        // The second line is the usage, sent by PluginCommand.execute because the executor
        // answered false.
        String refused = "[Guest] \u00a7cYou do not have permission to do that.\n[Guest] /stats [help|reload]\n";
        assertEquals(refused, run("as Guest stats help"));
        assertEquals(refused, run("as Guest stats"));
        // Player.hasPermission answers with op, so making Helper an op turns the refusal into
        // help.
        run("op Helper");
        assertTrue(run("as Helper stats help").startsWith("[Helper] \u00a76StatsTracker\n[Helper] \u00a7e/stats help"));
    }

    @Test
    void reloadReadsEditedConfigAndOtherSubCommandsGetUsage() throws Exception {
        Path config = plugins.resolve("StatsTracker/config.yml");
        // The file is edited on disk, so the new message shows only if reload reads it again.
        Files.writeString(config, Files.readString(config).replace("StatsTracker reloaded.", "Config read again."));
        assertEquals("\u00a7aConfig read again.\n", run("stats reload"));
        Files.writeString(config, Files.readString(config).replace("Config read again.", "Read again by Admin."));
        run("op Admin");
        // rl reloads as well, which the newly edited message proves.
        assertEquals("[Admin] \u00a7aRead again by Admin.\n", run("as Admin stats rl"));
        assertTrue(run("as Visitor stats reload").contains("[Visitor] \u00a7cYou do not have permission"));
        // An unknown subcommand gets only the usage line, with nothing from the plug-in.
        assertEquals("/stats [help|reload]\n", run("stats foo"));
    }

    @Test
    void tabCompletesFirstArgumentOnly() throws Exception {
        // The list prints through List.toString, hence the brackets; "re" matches reload only.
        assertEquals("[reload]\n", run("tab Typist stats re"));
        // The trailing space leaves an empty first argument, because the console splits with limit
        // -1, and both subcommands start with it.
        assertEquals("[help, reload]\n", run("tab Typist stats "));
        // Two arguments, help and an empty one, so nothing is offered.
        assertEquals("[]\n", run("tab Typist stats help "));
    }

    @Test
    void joinRecordsPlayerCountAndRank() throws Exception {
        // Group, prefix, suffix and balance are set before the join, so the values recorded at
        // join come from them.
        run("group Joiner vip");
        run("prefix vip &a[VIP]");
        run("suffix vip *");
        run("money Joiner 12.5");
        run("join Joiner");
        String firstJoin = papi("Joiner", "first_joined");
        assertNotEquals("unknown", firstJoin);
        // The prefix comes back as typed, with &a untranslated, and the balance reads 12.5 as set.
        assertEquals("Joiner 1 vip &a[VIP] * 12.5", papi("Joiner", "username joins rank_name rank_prefix rank_suffix balance"));
        run("quit Joiner");
        run("join Joiner");
        assertEquals("2", papi("Joiner", "joins"));
        // A second join raises joins to 2 but leaves the first-join value alone.
        assertEquals(firstJoin, papi("Joiner", "first_joined"));
    }

    @Test
    void leaveRecordsLastLeaveCountAndBalance() throws Exception {
        run("join Leaver");
        run("money Leaver 3");
        run("group Leaver builder");
        run("quit Leaver");
        assertNotEquals("unknown", papi("Leaver", "last_leave"));
        // Group and money are set after the join, so builder and 3.0 show that quitting records
        // them again; the typed 3 reads back as 3.0.
        assertEquals("1 builder 3.0", papi("Leaver", "leaves rank_name balance"));
    }

    @Test
    void deathCountsDeathsKillsAndKd() throws Exception {
        run("join Victim");
        run("join Killer");
        run("death Victim");
        // With no killer only the victim's deaths rise; kills has no value yet, and kd reads
        // unknown as well.
        assertEquals("1 unknown unknown", papi("Victim", "deaths kills kd"));
        // The first name dies and the second is the killer, so Killer dies here with Victim as
        // killer.
        run("death Killer Victim");
        run("death Victim Killer");
        // Victim has 1 kill over 2 deaths, giving 0.5; Killer has 1 kill over 1 death, giving 1.0.
        assertEquals("1 2 0.5", papi("Victim", "kills deaths kd"));
        assertEquals("1 1 1.0", papi("Killer", "kills deaths kd"));
    }

    @Test
    void placeholdersAnswerUnknownWithoutValue() throws Exception {
        // Stranger never joined: name still gives the player's name, while kills and username have
        // no stored value.
        assertEquals("Stranger unknown unknown", papi("Stranger", "name kills username"));
    }

    @Test
    void statsAreSavedToStatsYml() throws Exception {
        run("join Saved");
        run("death Saved");
        // A new handler loads stats.yml afresh, so this reads what reached the disk, not the
        // plug-in's memory.
        FileConfiguration saved = new StatsFileHandler().getConfig();
        // A player's UUID depends only on the name, so a new Player gives the same key the server
        // used.
        String id = new Player("Saved", null).getUniqueId().toString();
        assertEquals("Saved", saved.getString(id + ".username"));
        assertEquals(1, saved.getInt(id + ".joins"));
        assertEquals(1, saved.getInt(id + ".deaths"));
    }
}
