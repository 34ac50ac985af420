// Stand-in for the game server's API (org.bukkit), see README.md.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final List<String> permissions;
	private final PrintStream out;

	public Player(String name, List<String> permissions, PrintStream out)
	{
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}

	public void sendMessage(String message)
	{
		out.println("[" + name + "] " + message);
	}

	/**
	 * Only prints the speed. Bukkit's setter applies it and rejects values outside -1 to 1.
	 */
	public void setWalkSpeed(float speed)
	{
		sendMessage("walk speed " + speed);
	}

	public void setFlySpeed(float speed)
	{
		sendMessage("fly speed " + speed);
	}
}
