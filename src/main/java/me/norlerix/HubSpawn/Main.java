/*
 * Bukkit plugin that keeps one hub location in the plugin config and teleports players there on
 * /hub, on join and on respawn, with each trigger switched by config flags. /sethub writes the
 * player's coordinates, rotation and world name into the config and saves it, and every teleport
 * reads those keys back through teleportToHub. A world value of "default" means no hub has been
 * set, so join, respawn and /hub skip teleporting while it stands.
 */
package me.norlerix.HubSpawn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		this.getLogger().info("has been enabled");
		// Copying defaults and saving puts every key from the plugin's default config into the
		// saved file, so later lookups find the flags and messages.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// The plugin registers itself as listener, so the two handlers below run without any other
		// setup.
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	//Function that teleports the player to the stored hub location
	public boolean teleportToHub(Player p) { 
		// If no loaded world has the stored name, the player gets an error instead of a teleport,
		// and the false result lets /hub skip its follow-up message.
		World w = this.getServer().getWorld(this.getConfig().getString("world"));
		if (w == null) {
			p.sendMessage(ChatColor.RED + "The hub world is missing!");
			return false;
		}
		double x = this.getConfig().getDouble("x");
		double y = this.getConfig().getDouble("y");
		double z = this.getConfig().getDouble("z");
		// Yaw and pitch are read as doubles and narrowed to float because Location takes them as
		// floats.
		float yaw = (float) this.getConfig().getDouble("yaw");
		float pitch = (float) this.getConfig().getDouble("pitch");
		p.teleport(new Location(w, x, y, z, yaw, pitch));
		return true;
	}
	
	//Commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//making sure the console does not execute commands
		if (!(sender instanceof Player)) { 
			sender.sendMessage(ChatColor.RED + "The console cannot execute HubSpawn commands!");
			return true;
		}
		
		Player p = (Player) sender;
		//Set the hub
		if (cmd.getLabel().equalsIgnoreCase("sethub") && p.hasPermission("hubteleport.sethub")) {
			this.getConfig().set("x", p.getLocation().getX());
			this.getConfig().set("y", p.getLocation().getY());
			this.getConfig().set("z", p.getLocation().getZ());
			this.getConfig().set("yaw", p.getLocation().getYaw());
			this.getConfig().set("pitch", p.getLocation().getPitch());
			this.getConfig().set("world", p.getLocation().getWorld().getName());
			this.saveConfig();
				
			p.sendMessage(ChatColor.GREEN + "The Hub location has been set!");
			return true;
		}
			
		else if (cmd.getLabel().equalsIgnoreCase("sethub") && !p.hasPermission("hubteleport.sethub")) {
			p.sendMessage(ChatColor.RED + "You do not have the permission to do this!");
			return true;
		}
		//Teleport to the hub
		else if (cmd.getLabel().equalsIgnoreCase("hub")) {
			// Every branch needs exactly zero or one argument, so other counts or an unknown
			// single word drop through to return false.
			if (args.length == 0 && "default".equals(this.getConfig().getString("world"))) {
				p.sendMessage(ChatColor.RED + "The hub needs to be set! Do " + ChatColor.GRAY + "/sethub");
				return true;
			}
				
			else if (args.length == 0 && !"default".equals(this.getConfig().getString("world")) && this.getConfig().getBoolean("message-on-tp")) {
				// Only this path checks the teleport result, so tp-message is not sent when the
				// hub world is missing.
				if (!this.teleportToHub(p))
					return true;
				String msg = this.getConfig().getString("tp-message");
				// '&' codes become colour codes, e.g. "&aWelcome" shows as green "Welcome".
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				p.sendMessage(msg);
				return true;
			}
			else if (args.length == 0 && !"default".equals(this.getConfig().getString("world")) && !this.getConfig().getBoolean("message-on-tp")) {
				this.teleportToHub(p);
				return true;
			}
			else if (args.length == 1 && args[0].equalsIgnoreCase("reload") && p.hasPermission("hubteleport.reload")) {
				// Every method reads the config on each call, so reloaded values apply from the
				// next command or event.
				this.reloadConfig();
				p.sendMessage(ChatColor.GREEN + "Config reloaded successfully!");
				return true;
			}
			else if (args.length == 1 && args[0].equalsIgnoreCase("reload") && !p.hasPermission("hubteleport.reload")) {
				p.sendMessage(ChatColor.RED + "You do not have the permission to do this!");
				return true;
			}
			else if (args.length == 1 && args[0].equalsIgnoreCase("help") && p.hasPermission("hubteleport.help")) {
				p.sendMessage(ChatColor.GRAY + "-------===== " + ChatColor.AQUA + "HubTelelort V1.0 " + ChatColor.GRAY + "=====-------");
				p.sendMessage(ChatColor.GRAY + "- " + ChatColor.AQUA + "/hub " + ChatColor.GRAY + "Teleports you to the Hub");
				p.sendMessage(ChatColor.GRAY + "- " + ChatColor.AQUA + "/sethub " + ChatColor.GRAY + "Sets the Hub location");
				p.sendMessage(ChatColor.GRAY + "- " + ChatColor.AQUA + "/hub reload " + ChatColor.GRAY + "Reloads the config file");
				p.sendMessage(ChatColor.GRAY + "- " + ChatColor.AQUA + "/hub help " + ChatColor.GRAY + "Shows the help menu");
				return true;
			}
			else if (args.length == 1 && args[0].equalsIgnoreCase("help") && !p.hasPermission("hubteleport.help")) {
				p.sendMessage("You do not have the permission to do this!");
				return true;
			}
			
				
		}
			
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}
	
	//Teleport the player to the hub on join
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Join teleports send no tp-message, whatever message-on-tp says.
		if (this.getConfig().getBoolean("tp-on-join") && !"default".equals(this.getConfig().getString("world"))) 
			this.teleportToHub(p);
	}
	
	//Method to teleport the player one tick after they respawn
	public void playerRespawnTeleport(Player p) {
		// The one-tick delay runs the teleport on the main thread after the respawn event has
		// finished, so the server's own respawn placement happens first and the hub teleport
		// follows it.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
    		public void run() {
    			teleportToHub(p);
    		}
    	}, 1);
	}

	//Teleport the player to the hub on respawn
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		if (this.getConfig().getBoolean("tp-on-respawn") && !"default".equals(this.getConfig().getString("world")))
			this.playerRespawnTeleport(p);
	}
}
