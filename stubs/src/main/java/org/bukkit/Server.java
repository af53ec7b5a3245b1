/*
 * Stand-in for the Bukkit server (not the real one): it loads the plugin, keeps its commands,
 * listeners and recipes, and runs the lines of its console, read from standard input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.Vault;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File root;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** Plugins keep their data under root/plugins/. */
	public Server(File root) {
		this.root = root;
	}

	/** Usage: java -jar stubs.jar <plugin jar>; the data folder is under the current directory. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%6$s%n");
		Server server = new Server(new File("."));
		server.start(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/** Enables Vault, then the plugin whose plugin.yml the loader holds. */
	public void start(ClassLoader loader) throws ReflectiveOperationException {
		enable(new Vault(), new Yaml().<Map<String, Object>>load("name: Vault\nversion: stand-in"));
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		enable((JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance(), yml);
	}

	private void enable(JavaPlugin plugin, Map<String, Object> yml) {
		String name = (String) yml.get("name");
		plugin.init(this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(root, "plugins/" + name));
		if (yml.get("commands") instanceof Map) {
			for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
				commands.put((String) command, new PluginCommand());
			}
		}
		pluginManager.enablePlugin(plugin);
	}

	/**
	 * Runs one console line: op, xp, as (a player types a command), click and sneak-click (a right
	 * click in the air with the item in hand), show, recipes; any other line is a console command.
	 */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split(" +", 3);
		switch (words[0]) {
		case "op":
			player(words[1]).setOp(true);
			break;
		case "xp":
			player(words[1]).giveExp(Integer.parseInt(words[2]));
			break;
		case "as":
			dispatch(player(words[1]), words[2].replaceFirst("^/", ""));
			break;
		case "click":
		case "sneak-click":
			Player player = player(words[1]);
			List<ItemStack> contents = player.getInventory().getContents();
			player.setSneaking(words[0].equals("sneak-click"));
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, contents.isEmpty() ? null : contents.get(0)));
			break;
		case "show":
			Player shown = player(words[1]);
			System.out.println(shown.getName() + ": level " + shown.getLevel() + ", exp " + shown.getExp()
					+ ", inventory " + shown.getInventory().getContents());
			break;
		case "recipes":
			for (ShapedRecipe recipe : recipes) {
				System.out.println(recipe);
			}
			break;
		default:
			dispatch(new ConsoleCommandSender(), line);
		}
	}

	/** Routes a command line by its name to the executor. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** The player of that name; one joins at the first mention. */
	public Player player(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name));
		}
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}
}
