/*
 * Runs the plugin end to end through the stub server: play deletes the saved config, feeds a
 * script of console lines to Server.main as System.in and returns everything printed, which each
 * test compares whole. Messages print as name, colon, text, and teleports print as name is at
 * world x y z yaw pitch.
 */
package me.norlerix.HubSpawn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	private static final Path CONFIG = Path.of("plugins/HubSpawn/config.yml");
	private static final String SET = "join a op\nmove a nether 1 2 3 90 0\na /sethub\n";
	private static final String HUB = "a is at nether 1.0 2.0 3.0 90.0 0.0\n";
	private static final String SAID = HUB + "a: §aThe Hub location has been set!\n";

	private static InputStream lines(String text) { return new ByteArrayInputStream(text.getBytes()); }

	private static String play(InputStream in) throws Exception {
		// Deleting the config first makes each run start with no hub set, whatever an earlier test
		// saved.
		Files.deleteIfExists(CONFIG);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(in);
		System.setOut(new PrintStream(out, true, UTF_8));
		Server.main(null);
		return out.toString(UTF_8);
	}

	@Test
	public void setHubThenHub() throws Exception {
		assertEquals("a: §cThe hub needs to be set! Do §7/sethub\n" + SAID + HUB + "a: §aYou have been teleported to the hub!\na: §cThe hub world is missing!\n",
				play(lines("join a op\na /hub\n" + SET + "a /hub\nunload nether\na /hub\n")));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		InputStream edit = new InputStream() {
			public int read() throws IOException {
				// SequenceInputStream reads this only after the SET lines run out. It rewrites the
				// saved config to turn on-tp off and returns -1, so it adds no input, and the
				// later /hub then teleports without the teleported message.
				Files.writeString(CONFIG, Files.readString(CONFIG).replace("on-tp: true", "on-tp: false"));
				return -1;
			}
		};
		assertEquals(SAID + "a: §aConfig reloaded successfully!\n" + HUB,
				play(new SequenceInputStream(new SequenceInputStream(lines(SET), edit), lines("a /hub reload\na /hub\n"))));
	}

	@Test
	public void helpListsCommands() throws Exception {
		assertEquals("""
				a: §7-------===== §bHubTelelort V1.0 §7=====-------
				a: §7- §b/hub §7Teleports you to the Hub
				a: §7- §b/sethub §7Sets the Hub location
				a: §7- §b/hub reload §7Reloads the config file
				a: §7- §b/hub help §7Shows the help menu
				""", play(lines("join a op\na /hub help\n")));
	}

	@Test
	public void joinAndRespawnGoToHub() throws Exception {
		String b = HUB.replace("a is", "b is");
		// On respawn the stub moves b to world spawn first, so the hub line after it shows that
		// the plugin's teleport is applied later.
		assertEquals(SAID + b + "b is at world 0.0 64.0 0.0 0.0 0.0\n" + b, play(lines(SET + "join b\nrespawn b\n")));
	}

	@Test
	public void othersAreRefused() throws Exception {
		String refused = "You do not have the permission to do this!\n";
		assertEquals("console: §cThe console cannot execute HubSpawn commands!\nb: §c" + refused + "b: §c" + refused + "b: " + refused + "a: /hub [reload|help]\n",
				play(lines("console /hub\njoin b\nb /sethub\nb /hub reload\nb /hub help\njoin a op\na /hub foo\n")));
	}
}
