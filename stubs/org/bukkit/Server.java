// Stand-in for the game server's API (org.bukkit), see README.md.
// Its main loads the plug-in named in plugin.yml and reads console lines from standard input.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this stub is a class that loads the plug-in itself
 * and runs typed lines.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	private final PrintStream out;

	public Server(PrintStream out) throws ReflectiveOperationException
	{
		this.out = out;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException
	{
		Server server = new Server(System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
		{
			server.type(in.nextLine());
		}
		server.plugin.onDisable();
	}

	public void type(String line) throws ReflectiveOperationException
	{
		String[] words = line.trim().split(" +");
		String[] rest = Arrays.copyOfRange(words, 2, words.length);
		if (words[0].equals("join"))
		{
			players.put(words[1], new Player(words[1], List.of(rest), out));
		} else if (words[0].equals("quit"))
		{
			pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
		} else
		{
			CommandSender sender = words[0].equals("console") ? message -> out.println("[console] " + message) : players.get(words[0]);
			if (!plugin.onCommand(sender, new Command(words[1]), words[1], rest))
			{
				sender.sendMessage(commands.get(words[1]).get("usage").replace("<command>", words[1]));
			}
		}
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Player getPlayer(String name)
	{
		return players.get(name);
	}
}
