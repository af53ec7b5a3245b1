/*
 * Registers this executor for two command names taken from a decoded string table, then handles
 * each command by sender and first argument. The handler can reload the plugin, give a qualified
 * player the book item, or send the version and usage lines. The static busy flag and
 * ExpBookException.count decide the return value and whether busy flips afterwards.
 */
package me.pelrilin.expbook.command;

import java.util.logging.Level;

import me.pelrilin.expbook.ExpBook;
import me.pelrilin.expbook.exception.ExpBookException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ExpBookCommand implements CommandExecutor {

	public static boolean busy;

	private ExpBook plugin;

	public ExpBookCommand(ExpBook expBook) {
		boolean bl = busy;
		plugin = expBook;

		// Bukkit's getCommand yields null for names the plugin does not declare, so strings[12]
		// and strings[13] must both be declared commands.
		plugin.getCommand(strings[12]).setExecutor(this);
		plugin.getCommand(strings[13]).setExecutor(this);

		if (bl) {
			ExpBookException.count++;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		boolean bl = busy;
		// ends is what Bukkit receives; it stays true on the normal path, and while busy is set it
		// is true only for an odd argument count, e.g. 1 or 3 but not 0 or 2.
		boolean ends = true;

		try {
			if (bl) {
				ends = (args.length & 1) != 0;
			} else {
				// Reload needs exactly one argument equal to strings[5], ignoring case; console
				// senders always qualify, players only with permission strings[10] and op status.
				if (args.length == 1 && strings[5].equalsIgnoreCase(args[0]) && (sender instanceof ConsoleCommandSender
						|| sender instanceof Player && plugin.getPermission().has((Player) sender, strings[10]) && sender.isOp())) {
					plugin.reload();
					sender.sendMessage(strings[11] + ChatColor.GREEN + strings[6]);
					return true;
				}

				if (sender instanceof Player) {
					Player p = (Player) sender;

					// Requires both the permission and operator status
					if (plugin.getPermission().has(p, strings[10]) && sender.isOp()) {
						if (args.length == 1 && strings[9].equalsIgnoreCase(args[0])) {
							p.getInventory().addItem(new ItemStack[]{plugin.getRecipes().getBookItem()});
							sender.sendMessage(strings[11] + ChatColor.DARK_GREEN + strings[4]);
							return true;
						}
					} else {
						// A player missing either requirement gets a refusal and the attempt is
						// logged with their name; they never see the info lines.
						sender.sendMessage(strings[11] + ChatColor.RED + strings[7]);
						ExpBook.getLog().log(Level.INFO, sender.getName() + strings[8]);
						return true;
					}
				}

				sendInfo(sender);
			}

			// With the shared counter at zero, busy stays as it is; any other count flips it
			// below.
			if (ExpBookException.count == 0) {
				return ends;
			}

		} catch (IllegalArgumentException e){
			throw e;
		}

		busy = !bl;
		return ends;
	}

	private void sendInfo(CommandSender sender) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', strings[0] + plugin.getDescription().getVersion() + strings[2]));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', strings[1]));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', strings[3]));
	}

	private static final String[] strings;

	static {
		String[] f = new String[14];
		String string = "";
		// extra picks the slot for each decoded entry: -1 lands in the default case and fills slot
		// 0, each case then sets the next index, and case 12 fills slot 13, publishes the array
		// and leaves the loop.
		int extra = -1;

		outer:
		while(true){
			int j = extra;
			char[] cs = string.toCharArray();
			int k = 0;
			int n = cs.length;

			// XOR-decode the current entry of the string table
			do {
				// The key cycles by position modulo 5, so characters 0 and 5 share key 81,
				// characters 1 and 6 share 32, and so on.
				int key = 0;
				switch (k%5) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 28;
					break;
				default: key = 63;
				}

				cs[k] = (char) (cs[k] ^ key);
				k++;
			} while (k < n);

			String string2 = new String(cs).intern();

			switch(j){

			default: f[0] = string2;
				string = "";
				extra = 0;
				continue;
			case 0: f[1] = string2;
				string = "";
				extra = 1;
				continue;
			case 1: f[2] = string2;
				string = "";
				extra = 2;
				continue;
			case 2: f[3] = string2;
				string = "";
				extra = 3;
				continue;
			case 3: f[4] = string2;
				string = "";
				extra = 4;
				continue;
			case 4: f[5] = string2;
				string = "";
				extra = 5;
				continue;
			case 5: f[6] = string2;
				string = "";
				extra = 6;
				continue;
			case 6: f[7] = string2;
				string = "";
				extra = 7;
				continue;
			case 7: f[8] = string2;
				string = "";
				extra = 8;
				continue;
			case 8: f[9] = string2;
				string = "";
				extra = 9;
				continue;
			case 9: f[10] = string2;
				string = "";
				extra = 10;
				continue;
			case 10: f[11] = string2;
				string = "";
				extra = 11;
				continue;
			case 11: f[12] = string2;
				string = "";
				extra = 12;
				continue;
			case 12: f[13] = string2;
				strings = f;
				break outer;

			}

		}

	}
}
