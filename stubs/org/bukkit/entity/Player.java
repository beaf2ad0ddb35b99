// Stand-in for a Bukkit player: an operator holds every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private Location location;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public void sendMessage(String message) { System.out.println(name + ": " + message); }

	/**
	 * The permission name is ignored here; Bukkit checks the named permission.
	 */
	public boolean hasPermission(String permission) { return op; }

	public Location getLocation() { return location; }

	public void teleport(Location l) {
		location = l;
		System.out.println(name + " is at " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch());
	}
}
