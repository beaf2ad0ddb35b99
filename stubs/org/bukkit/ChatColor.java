// Stand-in for Bukkit's chat colours: each prints as its § code.
package org.bukkit;

public enum ChatColor {
	AQUA, GRAY, GREEN, RED;

	public String toString() { return "§" + "b7ac".charAt(ordinal()); }

	public static String translateAlternateColorCodes(char alt, String text) { return text.replaceAll(alt + "(?=[0-9a-fk-or])", "§"); }
}
