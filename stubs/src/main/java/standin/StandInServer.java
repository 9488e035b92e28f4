// Stand-in for a Bukkit server, not a real one: it loads the plugin as the host does, keeps one
// world with PvP on, and turns each console line of standard input into one player action or command.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * main enables the plugin named in plugin.yml, passes each line of standard input to run until
 * input ends, then disables it. run sends slash lines to plugin commands as the console and turns
 * named actions into events handed to the one shared PluginManager. A line of the form "NAME
 * /command" becomes a PlayerCommandPreprocessEvent, and the command runs only if no handler
 * cancelled it. A line naming an offline player, lacking a word or holding a bad number prints
 * "not understood".
 */
public class StandInServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}
	};
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
		server.disable();
	}

	public StandInServer() {
		Bukkit.setServer(this);
	}

	/** Creates the class plugin.yml names, hands it its description, this server and plugins/NAME, and enables it. */
	public void enable() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File("plugins", description.getName()));
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public List<World> getWorlds() {
		// This is always a one-element list of the single world, whereas a Bukkit server lists
		// every loaded world.
		return List.of(world);
	}

	@Override
	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		for (Player player : world.getPlayers()) {
			player.sendMessage(message);
		}
	}

	/** Carries out one console line; a line it does not understand changes nothing. */
	public void run(String line) {
		line = line.trim();
		String[] words = line.split("\\s+");
		try {
			if (line.startsWith("/")) {
				command(console, line);
				return;
			}
			switch (words[0]) {
			case "join" -> {
				Player player = new Player(words[1], new Location(world, 0, 64, 0));
				world.getPlayers().add(player);
				pluginManager.callEvent(new PlayerLoginEvent(player));
			}
			case "op" -> player(words[1]).setOp(true);
			case "give" -> player(words[1]).getInventory().addItem(
				new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
			case "hit" -> damage(player(words[1]), words, DamageCause.ENTITY_ATTACK);
			case "shoot" -> damage(new Projectile(EntityType.ARROW, player(words[1])), words, DamageCause.PROJECTILE);
			case "pvp" -> world.setPVP(switch (words[1]) {
				case "on" -> true;
				case "off" -> false;
				default -> throw new IllegalArgumentException();
			});
			case "tp" -> {
				PlayerTeleportEvent event = new PlayerTeleportEvent(player(words[1]));
				pluginManager.callEvent(event);
				System.out.println(event.isCancelled() ? "teleport of " + words[1] + " cancelled" : words[1] + " teleported");
			}
			case "kill" -> {
				Player killer = player(words[1]), killed = player(words[2]);
				killed.setKiller(killer);
				killed.setHealth(0);
				pluginManager.callEvent(new EntityDeathEvent(killed));
			}
			case "respawn" -> pluginManager.callEvent(new PlayerRespawnEvent(player(words[1])));
			case "quit" -> {
				Player player = player(words[1]);
				pluginManager.callEvent(new PlayerQuitEvent(player));
				world.getPlayers().remove(player);
			}
			default -> {
				Player player = player(words[0]);
				String message = line.substring(words[0].length()).trim();
				if (!message.startsWith("/")) {
					throw new IllegalArgumentException();
				}
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
				pluginManager.callEvent(event);
				System.out.println(event.isCancelled() ? "command " + message + " of " + words[0] + " cancelled"
					: words[0] + " ran " + message);
				if (!event.isCancelled()) {
					command(player, event.getMessage());
				}
			}
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("not understood: " + line);
		}
	}

	private Player player(String name) {
		for (Player player : world.getPlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	/** words: ACTION A B [DAMAGE]; B is struck by the damager, 1 damage unless given. */
	private void damage(Entity damager, String[] words, DamageCause cause) {
		double damage = words.length > 3 ? Double.parseDouble(words[3]) : 1;
		pluginManager.callEvent(new EntityDamageByEntityEvent(damager, player(words[2]), cause, damage));
	}

	/** Runs the plugin command the line names, with the sender. */
	private void command(CommandSender sender, String line) {
		String[] words = line.substring(1).split("\\s+");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			System.out.println("unknown command: " + line);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
