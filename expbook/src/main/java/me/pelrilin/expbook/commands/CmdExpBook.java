/*
 * Handles the expbook and exbook commands. The console may reload the plugin, and a player who has
 * the ExpBook.command.use permission and is an operator may reload it or receive the storage book.
 * A player who lacks these rights gets a refusal message and a log entry, and any other input
 * prints the usage text.
 */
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

public class CmdExpBook implements CommandExecutor {

    private ExpBook plugin;

    public CmdExpBook(ExpBook plugin) {
        this.plugin = plugin;

        // Both command names must be declared in the plugin description, since getCommand returns
        // null for an unknown name.
        this.plugin.getCommand("expbook").setExecutor(this);
        this.plugin.getCommand("exbook").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Checked before the player branch, so the console can reload without any permission or
        // operator test.
        if (args.length == 1 && "reload".equalsIgnoreCase(args[0]) && (sender instanceof ConsoleCommandSender)) {
            plugin.reload();
            sender.sendMessage("[ExpBook]" + ChatColor.GREEN + " Reload Complete!");
            return true;
        }

        if (sender instanceof Player) {

            Player p = (Player) sender;

            // A player passes only when both the permission check and the operator flag hold; if
            // either is missing, the command ends here.
            if (!plugin.getPermission().has(p, "ExpBook.command.use") || !sender.isOp()) {
                sender.sendMessage("[ExpBook]" + ChatColor.RED + "You do not have permission for that command!");
                ExpBook.getLog().log(Level.INFO, sender.getName() + " was denied access to that command!");
                return true;
            }

            if (args.length == 1 && "givebook".equalsIgnoreCase(args[0]) && sender.isOp()) {
                p.getInventory().addItem(new ItemStack[]{plugin.getRecipes().getBookItem()});
                sender.sendMessage("[ExpBook]" + ChatColor.DARK_GREEN + " Exp Storage Book is added in your Inventory!");
                return true;
            }

            if (args.length == 1 && "reload".equalsIgnoreCase(args[0]) && sender.isOp()) {
                plugin.reload();
                sender.sendMessage("[ExpBook]" + ChatColor.GREEN + " Reload Complete!");
                return true;
            }
        }

        // Returning true even here stops Bukkit from also printing the usage string from the
        // plugin description.
        showUseage(sender);
        return true;
    }

    private void showUseage(CommandSender sender) {
        // The '&' codes are translated to colour codes, and the version comes from the plugin
        // description.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l--&e&lExpBook v" + plugin.getDescription().getVersion() + "&7&l----"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l/exbook reload &7: &fReload plugin"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l/exbook givebook &7: &fGive ExpBook to your inventory."));
    }
}
