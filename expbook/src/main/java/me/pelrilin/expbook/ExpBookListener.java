package me.pelrilin.expbook;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import me.pelrilin.expbook.util.ExpCalculator;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ExpBookListener implements Listener
{
	private ExpBook plugin;
	private ExpCalculator calculator;
	
	/**
	 * The listener registers itself, so constructing it is enough for it to start receiving
	 * interact events.
	 */
	public ExpBookListener(ExpBook instance)
	{
		plugin = instance;
		calculator = ExpCalculator.getInstance();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		if(e.hasItem() && isExpBook(e.getItem()) && hasExpBookLore(e.getItem()))
		{
//			Only single books are handled
			if(e.getItem().getAmount() != 1)
			{
				return;
			}
			int xpChange = plugin.getPluginConfig().getBookExpAmount();
			
			if(plugin.getPluginConfig().isDebugging())
			{
				plugin.getLogger().log(Level.INFO, messages[3] + xpChange);
			}
			
			Player player = e.getPlayer();
			ItemMeta meta = e.getItem().getItemMeta();
			List<String> lore = meta.getLore();
			
//			Add player's exp to book if they're sneaking
			if(e.getPlayer().isSneaking() && (e.getAction() == Action.RIGHT_CLICK_AIR))
			{
				int playerXp = calculator.getTotalExp(player);
				// With a cap of 200 and 250 player exp, 200 moves into the book; on the next click
				// only 50 is left, so the cap drops to 50.
				if(playerXp < xpChange)
				{
					xpChange = playerXp;
				}
				
				if(xpChange == 0)
				{
					if(plugin.getPluginConfig().isDebugging())
					{
						plugin.getLogger().log(Level.INFO, messages[4]);
					}
					return;
				}
				
				int bookXp = getStoredExp(lore);
				// This check runs before the player is charged, so a book near Integer.MAX_VALUE
				// or with an unreadable line leaves both sides untouched.
				if(bookXp < 0 || xpChange < 0 || bookXp > Integer.MAX_VALUE - xpChange)
				{
					return;
				}
				
				// Replaces the player's total with what remains: 250 - 200 sets it to 50.
				applyExp(player, String.valueOf(playerXp - xpChange), false);
				
				int newBookXp = xpChange + bookXp;
				
				lore.set(1, newBookXp + messages[2]);
				// Bukkit's getItemMeta hands out a copy, so the new lore only reaches the item
				// through setItemMeta.
				meta.setLore(lore);
				e.getItem().setItemMeta(meta);
				player.getWorld().playSound(player.getLocation(), Sound.LAVA_POP, 1, 1);
			}
//			Add book's exp to player if they're clicking the book
			else if(e.getAction() == Action.RIGHT_CLICK_AIR)
			{
				int bookXp = getStoredExp(lore);
				
				if(bookXp <= 0)
				{
					return;
				}
				if(bookXp <= xpChange)
				{
				    xpChange = bookXp;
				}
				// Adds to the player's current total: a book holding 50 under a cap of 200 gives
				// 50 and is left at 0.
				applyExp(player, String.valueOf(xpChange), true);
				  
				int newBookXp = bookXp - xpChange;
				
				lore.set(1, newBookXp + messages[2]);
				meta.setLore(lore);
				e.getItem().setItemMeta(meta);
				player.getWorld().playSound(player.getLocation(), Sound.DIG_WOOL, 1, 1);
			}
		}
	}
	
	/*
	 * Applies exp to a player.
	 * 
	 * @param player    The player to be levelled
	 * @param level     The exp points, or levels when marked with "l"
	 * @param add       If true, add the value to the player's exp,
	 * 						otherwise, replace the player's exp
	 */
	private void applyExp(Player player, String level, boolean add)
	{
		level = level.toLowerCase(Locale.ENGLISH);
	    long exp;
	
	    if (level.contains("l"))
	    {
	      int levelInt = Integer.parseInt(level.replaceAll("l", ""));
	      int newLevel = add ? player.getLevel() + levelInt : levelInt;
	      
	      // Level mode takes the total for the target level and then resets the player to 0. An
	      // add afterwards therefore counts only whole levels and drops partial progress.
	      exp = calculator.getTotalExpForLevel(newLevel);
	      calculator.setTotalExp(player, 0);
	    }
	    else
	    {
	      exp = Long.parseLong(level);
	      if ((exp > Long.MAX_VALUE) || (exp < Long.MIN_VALUE))
	      {
	        player.sendMessage(messages[5]);
	        return;
	      }
	    }
	    if(add)
	    {
	      exp += calculator.getTotalExp(player);
	    }
	    
	    exp = exp > Long.MAX_VALUE ? Long.MAX_VALUE : exp < 0L ? 0L : exp;
	    calculator.setTotalExp(player, (int)exp);
	}
    
	/*
	 * Reads the exp stored in a book's lore, or -1 if it cannot be read.
	 */
	private int getStoredExp(List<String> lore)
	{
		if(lore == null || lore.size() < 2 || lore.get(1) == null || lore.get(1).length() < messages[2].length())
		{
			return -1;
		}
		String line = lore.get(1);
		try
		{
			// Removes as many trailing characters as messages[2] has, without checking that they
			// match it, and parses the rest. Negative or non-numeric text gives -1.
			int value = Integer.parseInt(line.substring(0, line.length() - messages[2].length()));
			return value < 0 ? -1 : value;
		}
		catch(NumberFormatException ex)
		{
			return -1;
		}
	}
	
	private boolean isExpBook(ItemStack exp)
	{
		if(exp.getType().equals(Material.BOOK))
		{
			int enchants = exp.getEnchantmentLevel(Enchantment.DIG_SPEED);
			// The level must be exactly 2, so a BOOK with DIG_SPEED 1 or 3 is not an exp book.
			if(enchants == 2)
			{
				return true;
			}
		}
		return false;
	}
	
	private boolean hasExpBookLore(ItemStack book)
	{
		if(!book.getItemMeta().hasLore())
		{
			return false;
		}
		if(!book.getItemMeta().getDisplayName().equals(ChatColor.GREEN + messages[1]))
		{
			return false;
		}
		if(!book.getItemMeta().getLore().get(0).equals(messages[0]))
		{
			return false;
		}
		int counter = 2;
		for(String lore : plugin.getPluginConfig().getBookLore())
		{
			if(counter >= book.getItemMeta().getLore().size() || !book.getItemMeta().getLore().get(counter).equals(ChatColor.translateAlternateColorCodes('&', lore)))
			{
				return false;
			}
			counter++;
		}
		return true;
	}
	
	/**
	 * By use: 0 is the first lore line, 1 the name after green, 2 the suffix after the stored
	 * number, 3 and 4 debug log text, and 5 a player message.
	 */
	private static final String[] messages = {"", "", "", "", "", ""};
}
