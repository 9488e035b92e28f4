/*
 * Drives the plugin through console lines on a fresh server and checks the text it prints,
 * capturing System.out in run. Each test first empties the plugin folder and clears
 * HandleTag.timer, which is static and would otherwise carry tags from one test into the next. The
 * restart helper rewrites config.yml and builds a new server that reads it, and lastHitAgo
 * backdates a hit so the 30000 ms window can be tested without waiting.
 */
package com.valnoria.combatTag;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The plugin's jobs, each through the stand-in server as its start command loads the plugin. */
class CombatTagTest {
	private static final File FOLDER = new File("plugins/BattleCombatTag");
	private static final Path CONFIG = FOLDER.toPath().resolve("config.yml");
	private static final Path LOGGED = FOLDER.toPath().resolve("loggedplayers.yml");
	/**
	 * The § is the 0xA7 character that ChatColor prints before each colour code.
	 */
	private static final String TAGGED = "[Bob] §6[CombatTag] §cYou have been tagged by Alice.";
	private static final String DEATH_MESSAGE = "[Bob] §cYou logged out in combat and were killed.\n";
	private StandInServer server;

	@BeforeEach
	void newServer() {
		// Only the files are deleted, so each test starts with no config.yml or loggedplayers.yml.
		if (FOLDER.exists()) {
			for (File file : FOLDER.listFiles()) {
				file.delete();
			}
		}
		HandleTag.timer.clear();
		server = new StandInServer();
	}

	/** A new server whose plugin reads the default config.yml with each FROM, TO pair of fromTo replaced. */
	private void restart(String... fromTo) throws Exception {
		// Each replace swaps every occurrence of its text, and the arguments must come in pairs or
		// fromTo[i + 1] goes out of range; with no arguments the default config is written back.
		String config = new String(CombatTag.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
		for (int i = 0; i < fromTo.length; i += 2) {
			config = config.replace(fromTo[i], fromTo[i + 1]);
		}
		// The file has to be written before the new server enables, since that is when the plugin
		// reads it.
		Files.writeString(CONFIG, config);
		server = new StandInServer();
		server.enable();
	}

	/** What the server prints for the console lines. */
	private String run(String... lines) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The captured stream flushes on each line, and the finally block restores the console
		// even when a line throws.
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			for (String line : lines) {
				server.run(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	private static void lastHitAgo(String name, long millis) {
		// For example, 31000 puts the stamp past the window, so contains gives false and quitting
		// costs nothing.
		HandleTag.timer.put(name, System.currentTimeMillis() - millis);
	}

	@Test
	void enablingWritesTheFilesAndCountsPlayersOnlineAsUntagged() throws Exception {
		run("join Alice", "give Alice DIAMOND");
		server.enable();
		assertArrayEquals(CombatTag.class.getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(CONFIG));
		assertEquals("", Files.readString(LOGGED));
		// Alice was online at enable and gets stamp 0, which lies far more than 30000 ms in the
		// past, so she counts as untagged.
		assertEquals(0L, HandleTag.timer.get("Alice"));
		assertEquals("Alice ran /ct\n[Alice] §6[CombatTag] §cYou are not tagged for combat.\n", run("Alice /ct", "quit Alice"));
	}

	@Test
	void aHitTagsTheDefenderAndAnotherWithin30SecondsRestampsSilently() throws Exception {
		server.enable();
		String out = run("join Alice", "join Bob", "hit Alice Bob");
		assertTrue(out.startsWith("[Alice] §6[CombatTag] §cYou have tagged Bob.\n" + TAGGED));
		// After 20000 ms Bob is still tagged, so the next hit prints nothing but restamps him, as
		// the check below shows with a stamp under 1000 ms old.
		lastHitAgo("Bob", 20000);
		assertEquals("", run("hit Alice Bob"));
		assertTrue(System.currentTimeMillis() - HandleTag.timer.get("Bob") < 1000);
		// Alice's arrow restamps Bob silently; Bob's arrow tags Alice, so the output begins with
		// Bob's notice.
		assertTrue(run("shoot Alice Bob", "shoot Bob Alice").startsWith("[Bob] §6[CombatTag] §cYou have tagged Alice."));
	}

	@Test
	void zeroDamageACancelledHitPvpOffAnOwnArrowOrAnOverridingOperatorTagNobody() throws Exception {
		server.enable();
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler(priority = EventPriority.LOWEST)
			public void cancelFiveDamage(EntityDamageByEntityEvent event) {
				// LOWEST runs before the plugin's HIGHEST handler, which therefore sees the
				// 5-damage hit as cancelled.
				event.setCancelled(event.getDamage() == 5);
			}
		}, null);
		// Each line hits one exclusion: zero damage, the cancelled hit, Bob shooting himself, Bob
		// as an op, who holds every permission, and PvP turned off.
		assertEquals("", run("join Alice", "join Bob", "hit Alice Bob 0", "hit Alice Bob 5", "shoot Bob Bob",
			"op Bob", "hit Alice Bob", "pvp off", "hit Bob Alice"));
		assertTrue(HandleTag.timer.isEmpty());
	}

	@Test
	void aTaggedPlayersListedCommandsAreCancelled() throws Exception {
		server.enable();
		run("join Alice", "join Bob");
		assertEquals("Bob ran /spawn\nunknown command: /spawn\n", run("Bob /spawn"));
		run("hit Alice Bob");
		// /SPAWN is caught in any case and /homes by prefix, while /tell goes through.
		String out = run("Bob /SPAWN", "Bob /homes", "Bob /tell Alice hi");
		assertTrue(out.startsWith("[Bob] §6[CombatTag] §cYou can't use that command while in combat.\n"
			+ "command /SPAWN of Bob cancelled\n"));
		assertTrue(out.contains("command /homes of Bob cancelled\n"));
		assertTrue(out.contains("Bob ran /tell Alice hi\n"));
	}

	@Test
	void aTaggedKillerLosesTheTag() throws Exception {
		server.enable();
		// Each hit tags the one struck, so both are tagged; the kill then clears only the killer
		// Alice.
		run("join Alice", "join Bob", "hit Bob Alice", "hit Alice Bob", "kill Alice Bob");
		assertFalse(HandleTag.timer.containsKey("Alice"));
		assertTrue(HandleTag.timer.containsKey("Bob"));
	}

	@Test
	void quittingInCombatDropsEverythingKillsBroadcastsAndRecordsTheName() throws Exception {
		server.enable();
		String out = run("join Alice", "join Bob", "give Bob DIAMOND 3", "give Bob STICK", "hit Alice Bob", "quit Bob");
		// Both stacks drop before the death, and the broadcast then reaches everyone online, Bob
		// included.
		assertTrue(out.endsWith("dropped 3 DIAMOND at world 0.0,64.0,0.0\ndropped 1 STICK at world 0.0,64.0,0.0\n"
			+ "Bob died\n[broadcast] §6Bob §clogged out in combat and was killed.\n"
			+ "[Alice] §6Bob §clogged out in combat and was killed.\n[Bob] §6Bob §clogged out in combat and was killed.\n"));
		assertFalse(HandleTag.timer.containsKey("Bob"));
		assertEquals("players:\n- Bob\n", Files.readString(LOGGED));
	}

	@Test
	void quittingUntaggedOrAfterTheTagLapsedCostsNothing() throws Exception {
		server.enable();
		run("join Alice", "join Bob", "give Alice DIAMOND", "give Bob DIAMOND", "hit Alice Bob");
		lastHitAgo("Bob", 31000);
		assertEquals("", run("quit Alice", "quit Bob"));
		assertEquals("", Files.readString(LOGGED));
	}

	@Test
	void theNextLoginSendsTheDeathMessageOnceWhenDeathMessagesAreOn() throws Exception {
		server.enable();
		run("join Alice", "join Bob", "hit Alice Bob", "quit Bob");
		// With death messages off, the login neither sends the message nor removes Bob from the
		// file.
		restart("deathmessage:\n  enabled: true", "deathmessage:\n  enabled: false");
		assertEquals("", run("join Bob", "quit Bob"));
		assertEquals("players:\n- Bob\n", Files.readString(LOGGED));
		restart();
		// The message is sent once: the name is removed, so the second login is silent.
		assertEquals(DEATH_MESSAGE, run("join Bob", "quit Bob", "join Bob"));
		assertEquals("players: []\n", Files.readString(LOGGED));
	}

	@Test
	void ctTellsWhetherAndHowLongThePlayerIsTagged() throws Exception {
		server.enable();
		run("join Bob");
		assertTrue(run("Bob /ct").endsWith("[Bob] §6[CombatTag] §cYou are not tagged for combat.\n"));
		lastHitAgo("Bob", 12500);
		// 12500 ms ago leaves 17500 ms, which /ct is expected to show as 18 seconds.
		assertTrue(run("Bob /ct").endsWith("§cYou are tagged for combat. You will be untagged in 18 seconds.\n"));
		// Exactly 30000 ms counts as untagged, since contains needs the gap to be under 30000.
		lastHitAgo("Bob", 30000);
		assertTrue(run("Bob /ct").endsWith("§cYou are not tagged for combat.\n"));
	}

	@Test
	void ctHelpAnswersAnyoneWhileTheConsolesCtAndUnknownWordsAreRefused() throws Exception {
		server.enable();
		run("join Bob");
		assertEquals("Bob ran /ct HELP\n[Bob] §6/ct§c: Checks if you are tagged for combat\n[Bob] §9Created by Example Author\n",
			run("Bob /ct HELP"));
		assertEquals("[CONSOLE] §6/ct§c: Checks if you are tagged for combat\n[CONSOLE] §9Created by Example Author\n",
			run("/ct help"));
		// The bare /ct is marked inGame, so the console is refused, while "nonsense" matches no
		// method and gets the usage line.
		assertEquals("[CONSOLE] §6[CombatTag] §cThis command is only for players in game.\n", run("/ct"));
		assertEquals("Bob ran /ct nonsense\n[Bob] /ct [help]\n", run("Bob /ct nonsense"));
	}

	@Test
	void aTaggedPlayersTeleportIsCancelledWithTheNoticeOnceUnlessLapsedOrAllowed() throws Exception {
		server.enable();
		run("join Alice", "join Bob");
		assertEquals("Bob teleported\n", run("tp Bob"));
		run("hit Alice Bob");
		assertEquals("[Bob] §cYou can not teleport while in combat.\nteleport of Bob cancelled\n", run("tp Bob"));
		// Bob is now in the teleported set, so only the cancellation is printed.
		assertEquals("teleport of Bob cancelled\n", run("tp Bob"));
		lastHitAgo("Bob", 31000);
		assertEquals("Bob teleported\n", run("tp Bob"));
		restart("noteleport: true", "noteleport: false");
		// With noteleport off, a tagged player teleports freely.
		assertTrue(run("join Alice", "join Bob", "hit Alice Bob", "tp Bob").endsWith("tagged.\nBob teleported\n"));
	}

	@Test
	void respawningUntagsWhileALapsedTagIsLeftAlone() throws Exception {
		server.enable();
		// The tp puts Bob in the teleported set; respawning while tagged clears both the tag and
		// that set entry, so the later tp notices again.
		run("join Alice", "join Bob", "hit Alice Bob", "tp Bob", "kill Alice Bob", "respawn Bob");
		assertEquals("Bob ran /ct\n[Bob] §6[CombatTag] §cYou are not tagged for combat.\nBob ran /warp\n"
			+ "unknown command: /warp\n", run("Bob /ct", "Bob /warp"));
		assertTrue(run("hit Alice Bob", "tp Bob").endsWith("[Bob] §cYou can not teleport while in combat.\nteleport of Bob cancelled\n"));
		// With the tag lapsed, contains is false and respawn leaves the entry in place.
		lastHitAgo("Bob", 31000);
		run("respawn Bob");
		assertTrue(HandleTag.timer.containsKey("Bob"));
	}
}
