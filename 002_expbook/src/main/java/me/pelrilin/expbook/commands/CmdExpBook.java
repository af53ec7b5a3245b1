package me.pelrilin.expbook.commands;

import java.util.logging.Level;

import me.pelrilin.expbook.ExpBook;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles /expbook and /exbook. "reload" rereads the config, and "givebook" gives the sender one
 * book. Anything else returns false so Bukkit shows the usage.
 */
public class CmdExpBook implements CommandExecutor {

	private ExpBook plugin;

	public CmdExpBook(ExpBook plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = null;
		
		if (!"expbook".equalsIgnoreCase(cmd.getName())
				&& !"exbook".equalsIgnoreCase(cmd.getName()))
			return true;
		if (sender instanceof Player) {
			p = plugin.getServer().getPlayer(((Player) sender).getUniqueId());
		}
		
		// The console skips this check. Other senders need ExpBook.command.use or op.
		if (!(sender instanceof ConsoleCommandSender)) {
			if (!plugin.getVaultLib().hasPermission(p, "ExpBook.command.use") && sender.isOp() == false) {
				sender.sendMessage(plugin.getPluginTitle() + ChatColor.RED
						+ "You do not have permission for that command!");
				plugin.log(Level.INFO, sender.getName()
						+ " was denied access to that command!");
				return true;
			}
		}

		if (args.length > 0 && "reload".equalsIgnoreCase(args[0])) {
			plugin.reloadConfig();
			plugin.loadConfiguration();
			sender.sendMessage(plugin.getPluginTitle()
					+ " Reload Complete!");
			return true;
		}
		
		if (args.length > 0 && "givebook".equalsIgnoreCase(args[0])) {
			// The book goes into an inventory, so only players can use givebook.
			if (!(sender instanceof Player)) {
				sender.sendMessage(plugin.getPluginTitle() + ChatColor.RED + "Player Only Command.");
				return true;
			}
			p.getInventory().addItem(new ItemStack[]{plugin.getExpBookItemStack()});
			sender.sendMessage(plugin.getPluginTitle() + " Exp Storage Book is added in your Inventory!");
			return true;
		}

		return false;
	}
}
