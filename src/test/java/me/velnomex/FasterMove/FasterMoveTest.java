/*
 * Drives the stub Server with typed console lines and checks the plug-in's speed commands by
 * comparing all printed output. Each test calls check, which builds a fresh server writing into a
 * byte buffer, joins three players, types the test's lines and asserts the whole output at once.
 */
package me.velnomex.FasterMove;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

public class FasterMoveTest
{
	/**
	 * At least one line is needed, since lines[0] is the assertion message. Alice holds own and
	 * .another permissions, bob only own ones, carl none. Joins print nothing.
	 */
	private static void check(String expected, String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(out, true, "UTF-8"));
		server.type("join alice fastermove.walkspeed fastermove.walkspeed.another"
				+ " fastermove.flyspeed fastermove.flyspeed.another");
		server.type("join bob fastermove.walkspeed fastermove.flyspeed");
		server.type("join carl");
		for (String line : lines)
		{
			server.type(line);
		}
		assertEquals(expected, out.toString("UTF-8"), lines[0]);
	}

	@Test
	public void walkSpeedForOneself() throws Exception
	{
		// The stub echoes each setter before the plug-in replies, so "bob walkspeed 0.5" first
		// prints "[bob] walk speed 0.5". Default comes out as 0.2 for walking and 0.1 for flying.
		check("[bob] walk speed 0.5\n[bob] Your walk speed edited to 0.5\n"
				+ "[bob] walk speed 0.2\n[bob] Your walk speed edited to default\n",
				"bob walkspeed 0.5", "bob walkspeed default");
	}

	@Test
	public void walkSpeedForAnother() throws Exception
	{
		check("[bob] walk speed 0.5\n[bob] Your walk speed edited to 0.5 by alice\n"
				+ "[bob] walk speed 0.2\n[bob] Your walk speed edited to default by alice\n",
				"alice walkspeed bob 0.5", "alice walkspeed bob default");
	}

	@Test
	public void flySpeedForOneself() throws Exception
	{
		check("[bob] fly speed 0.5\n[bob] Your fly speed edited to 0.5\n"
				+ "[bob] fly speed 0.1\n[bob] Your fly speed edited to default\n",
				"bob flyspeed 0.5", "bob flyspeed default");
	}

	@Test
	public void flySpeedForAnother() throws Exception
	{
		check("[bob] fly speed 0.5\n[bob] Your fly speed edited to 0.5 by alice\n"
				+ "[bob] fly speed 0.1\n[bob] Your fly speed edited to default by alice\n",
				"alice flyspeed bob 0.5", "alice flyspeed bob default");
	}

	@Test
	public void quitPutsDefaultsBack() throws Exception
	{
		// Quitting fires PlayerQuitEvent, and only setter echoes appear, showing both speeds
		// reset.
		check("[bob] walk speed 0.2\n[bob] fly speed 0.1\n", "quit bob");
	}

	@Test
	public void errors() throws Exception
	{
		for (String command : new String[] { "walkspeed", "flyspeed" })
		{
			String usage = "/" + command + " [player] <speed|default>\n";
			// Input formats alternate with expected output. Each pair runs in its own fresh
			// server, so nothing carries over.
			String[] cases = { "alice %s", "[alice] " + usage,
					"alice %s 1.1", "[alice] Too high speed. Maximum 1.0\n",
					"alice %s fast", "[alice] Unknown Numberformat. Use 1.0, 0.3 ...\n",
					"alice %s bob 1.1", "[alice] Too high speed. Maximum 1.0\n",
					"alice %s bob fast", "[alice] Unknown Numberformat. Use 1.0, 0.3, 12.0432, 9.209 ...\n",
					"alice %s dan 0.5", "[alice] The player dan is not online.\n",
					"bob %s alice 0.5", "[bob] You haven\u00b4t anought permissions.\n",
					"carl %s 0.5", "[carl] " + usage,
					"console %s bob 0.5", "[console] Only players can use this command.\n" };
			for (int i = 0; i < cases.length; i += 2)
			{
				check(cases[i + 1], String.format(cases[i], command));
			}
		}
	}
}
