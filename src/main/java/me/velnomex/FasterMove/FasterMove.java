/*
 * Bukkit plugin that lets players change walk and fly speed through two commands and resets both
 * speeds when a player quits. onEnable registers the plugin as its own listener so the quit
 * handler runs. onCommand picks a branch by command name and argument count: one argument changes
 * the sender's speed, and two change a named online player's speed, which needs an extra
 * permission. Values above 1 are refused, and "default" restores 0.2 for walking and 0.1 for
 * flying, the same values applied on quit.
 */
package me.velnomex.FasterMove;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FasterMove extends JavaPlugin implements Listener
{
	@Override
	public void onEnable()
	{
		// Without this registration onPlayerQuitEvent is never called and the quit reset does not
		// happen.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable()
	{

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args)
	{
		// Console and other non-player senders get a message and true, so no usage text is
		// printed.
		if (!(sender instanceof Player))
		{
			sender.sendMessage("Only players can use this command.");
			return true;
		}
		Player player = (Player) sender;

		// If the base permission is missing, this block is skipped and the method ends in the
		// final return false, so the sender sees usage text rather than a permission message.
		if (cmd.getName().equalsIgnoreCase("walkspeed")
				&& player.hasPermission("fastermove.walkspeed"))
		{
			// Returning false makes the server print the command's usage from the plugin
			// description.
			if (args.length == 0)
			{
				return false;
			}
			if (args.length == 1)
			{
				// "default" is matched case-insensitively before parsing, because Float.valueOf
				// would throw on it.
				if (args[0].equalsIgnoreCase("default"))
				{
					player.setWalkSpeed(0.2f);
					player.sendMessage("Your walk speed edited to default");
					return true;
				}

				try
				{
					// For example, "1.5" gives 1.5 > 1 and is refused, while "0.5" is applied as
					// is.
					float walkSpeed = Float.valueOf(args[0]);

					if (walkSpeed > 1)
					{
						player.sendMessage("Too high speed. Maximum 1.0");
						return true;
					} else
					{
						player.setWalkSpeed(walkSpeed);

						player.sendMessage("Your walk speed edited to "
								+ walkSpeed);

						return true;

					}
				} catch (final NumberFormatException e)
				{
					player.sendMessage("Unknown Numberformat."
							+ " Use 1.0, 0.3 ...");
					return true;
				}
			} else if (args.length == 2)
			{
				// Changing another player's speed needs this permission as well as the base one
				// checked above.
				if (player.hasPermission("fastermove.walkspeed.another"))
				{
					// getPlayer returns null when no online player matches the name, which sends
					// the "not online" reply below.
					Player other = getServer().getPlayer(args[0]);

					if (other != null)
					{
						if (args[1].equalsIgnoreCase("default"))
						{
							other.setWalkSpeed(0.2f);
							other.sendMessage("Your walk speed edited "
									+ "to default by " + player.getName());
							return true;
						} else
						{
							try
							{
								float walkSpeed = Float.valueOf(args[1]);

								// Errors go to the sender, while the success message goes only to
								// the target player.
								if (walkSpeed > 1)
								{
									player.sendMessage("Too high speed. Maximum 1.0");
									return true;
								} else
								{
									other.setWalkSpeed(walkSpeed);

									other.sendMessage("Your walk speed edited "
											+ "to " + walkSpeed + " by "
											+ player.getName());

									return true;

								}
							} catch (final NumberFormatException ex)
							{
								player.sendMessage("Unknown Numberformat."
										+ " Use 1.0, 0.3, 12.0432, 9.209 ...");
								return true;
							}
						}
					} else
					{
						player.sendMessage("The player " + args[0]
								+ " is not online.");
						return true;
					}

				} else
				{
					player.sendMessage("You haven\u00b4t anought permissions.");
					return true;
				}
			} else
			{
				return false;
			}

		}

		// Same structure as the walkspeed branch, except that the default fly speed is 0.1 rather
		// than 0.2.
		if (cmd.getName().equalsIgnoreCase("flyspeed")
				&& player.hasPermission("fastermove.flyspeed"))
		{

			if (args.length == 0)
			{
				return false;
			}
			if (args.length == 1)
			{
				if (args[0].equalsIgnoreCase("default"))
				{
					player.setFlySpeed(0.1f);
					player.sendMessage("Your fly speed edited to default");
					return true;
				}

				try
				{
					float flySpeed = Float.valueOf(args[0]);

					if (flySpeed > 1)
					{
						player.sendMessage("Too high speed. Maximum 1.0");
						return true;
					} else
					{
						player.setFlySpeed(flySpeed);

						player.sendMessage("Your fly speed edited to "
								+ flySpeed);

						return true;
					}
				} catch (final NumberFormatException e)
				{
					player.sendMessage("Unknown Numberformat."
							+ " Use 1.0, 0.3 ...");
					return true;
				}

			} else if (args.length == 2)
			{

				if (player.hasPermission("fastermove.flyspeed.another"))
				{
					Player other = getServer().getPlayer(args[0]);

					if (other != null)
					{
						if (args[1].equalsIgnoreCase("default"))
						{
							other.setFlySpeed(0.1f);
							other.sendMessage("Your fly speed edited to"
									+ " default by " + player.getName());
							return true;
						} else
						{
							try
							{
								float flySpeed = Float.valueOf(args[1]);

								if (flySpeed > 1)
								{
									player.sendMessage("Too high speed. Maximum 1.0");
									return true;
								} else
								{
									other.setFlySpeed(flySpeed);

									other.sendMessage("Your fly speed edited "
											+ "to " + flySpeed + " by "
											+ player.getName());
									return true;
								}
							} catch (final NumberFormatException ex)
							{
								player.sendMessage("Unknown Numberformat."
										+ " Use 1.0, 0.3, 12.0432, 9.209 ...");
								return true;
							}

						}
					} else
					{
						player.sendMessage("The player " + args[0]
								+ " is not online.");
						return true;
					}

				} else
				{
					player.sendMessage("You haven\u00b4t anought permissions.");
					return true;
				}
			} else
			{
				return false;
			}

		}

		// Reached for any other command name, or when the sender lacks the matching base
		// permission.
		return false;
	}

	/**
	 * Applies the same values that "default" sets, whether or not the player ever used a command.
	 */
	@EventHandler
	public void onPlayerQuitEvent(final PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		player.setWalkSpeed(0.2f);
		player.setFlySpeed(0.1f);
	}
}
