// Stand-in for the game server's API (org.bukkit), see README.md.
package org.bukkit.event;

public interface Listener
{
}
