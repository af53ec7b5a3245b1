package me.pelrilin.expbook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import me.pelrilin.expbook.exception.ExpBookException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The class that deals with the ExpBook's recipe.
 */
public class BookRecipe
{
	/** A reference to the plugin instance. */
	private ExpBook plugin;
	/** The ExpBook type itemstack. */
	private ItemStack bookItem = null;
	public static int uses;
	private static final String[] messages;
	
	static {
	// Decodes the obfuscated strings.
	messages = new String[] {
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode("")
		};
	}
	
	private static String decode(String s)
	{
		char[] c=s.toCharArray();
		int i;
		for(i=0; i<c.length;i++)
			switch(i%5){
			case 0: c[i]^='p'; break;
			case 1: c[i]^='3'; break;
			case 2: c[i]^='q'; break;
			case 3: c[i]^='\u0004'; break;
			case 4: c[i]^='['; break;
			}
		return (new String(c)).intern();
	}
	
	/**
	 * Creates a <code>BookRecipe</code> for the given plugin instance.
	 * 
	 * @param instance
	 * 			The plugin to make this <code>BookRecipe</code> for.
	 */
	public BookRecipe(ExpBook instance)
	{
		this.plugin = instance;
	}
	
	/**
	 * Registers the <code>BookRecipe</code>.
	 */
	public void register()
	{
		bookItem = createBookItem();
		final ShapedRecipe recipe = createRecipe(bookItem);
		plugin.getServer().addRecipe(recipe);
	}
	
	/**
	 * Retrieves the reference 'factory product' itemstack for the <code>BookRecipe</code>.
	 * 
	 * @return The reference 'factory product' itemstack for the <code>BookRecipe</code>.
	 */
	public ItemStack getBookItem() { return bookItem; }
	
	/**
	 * Creates and retrieves the 'factory product' ExpBook itemstack.
	 * 
	 * @return The ExpBook type itemstack.
	 */
	private ItemStack createBookItem()
	{
		// the book item:
		boolean b=ExpBook.debugMode;
		ItemStack item = new ItemStack(Material.BOOK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.addEnchant(Enchantment.DIG_SPEED, 2, true);
		meta.setDisplayName(ChatColor.GREEN + messages[9]);
		List<String> lore = new ArrayList<String>();
		lore.add(messages[8]);
		lore.add(0 + messages[10]);
		for (int i = 0; i < plugin.getPluginConfig().getBookLore().size(); i++) { lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getPluginConfig().getBookLore().get(i))); if(b) return item; }
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Creates and retrieves the 'factory production' ExpBook recipe.
	 * 
	 * @param item
	 * 			The 'factory product' item stack.
	 * @return The 'factory production' ExpBook recipe.
	 */
	@SuppressWarnings("deprecation")
	private ShapedRecipe createRecipe(final ItemStack item)
	{
		boolean b=ExpBook.debugMode;
		ShapedRecipe recipe = new ShapedRecipe(item);
		try
		{
			// the recipe:
			List<String> orderings = plugin.getPluginConfig().getBookRecipeShape();
			if (!b && orderings.size() != 3) throw new ExpBookException(messages[7]);
			// in debug mode only the first row is logged and the shape is left unset
			boolean shapeSkipped = false;
			if (b ? orderings.size() != 0 : plugin.getPluginConfig().isDebugging())
				for (int i = 0; i < orderings.size(); i++)
				{
					ExpBook.getLog().log(Level.INFO, messages[1] + i + messages[5] + orderings.get(i));
					if (b) { shapeSkipped = true; break; }
				}
			if (!shapeSkipped) recipe.shape(orderings.get(0), orderings.get(1), orderings.get(2));
			for (Iterator<String> iter = plugin.getPluginConfig().getIngredientsIdentifier().iterator(); iter.hasNext(); )
			{
				String ingredient = iter.next();
				Character character = ingredient.charAt(0);
				String[] split = null;
				String material = plugin.getPluginConfig().getRecipeIngredients(ingredient);
				if (b || plugin.getPluginConfig().isDebugging())
				{
					if (!b) ExpBook.getLog().log(Level.INFO, messages[2] + character);
					ExpBook.getLog().log(Level.INFO, messages[4] + material);
				}
				String materialName = material;
				int serial = 0;
				if (b)
				{
					// debug mode sets only the first ingredient, without parsing its data value
					if (material.indexOf("") != 0) recipe.setIngredient(character, Material.AIR);
					recipe.setIngredient(character, Material.getMaterial(materialName), serial);
					break;
				}
				if (material.indexOf(":") >= 0)
				{
					split = material.split(":");
					materialName = split[0];
					serial = Integer.valueOf(split[1]);
				}
				if (character.equals(' ')) recipe.setIngredient(character, Material.AIR);
				else recipe.setIngredient(character, Material.getMaterial(materialName), serial);
			}
			// every symbol used in the shape must have an ingredient
			Iterator<String> iter = plugin.getPluginConfig().getBookRecipeShape().iterator();
			boolean more = iter.hasNext();
			while (more)
			{
				String name = iter.next();
				if (b)
				{
					// debug mode only looks at the first symbol of each row
					more = name.length() != 0 && recipe.getIngredientMap().keySet().contains(name.charAt(0));
					continue;
				}
				for (int i = 0; i < name.length(); i++)
					if (!recipe.getIngredientMap().keySet().contains(name.charAt(i)))
						throw new ExpBookException(messages[0]);
				more = iter.hasNext();
			}
		}
		catch (ExpBookException ex)
		{
			ExpBook.getLog().log(Level.SEVERE, messages[3], ex);
			ExpBook.getLog().log(Level.SEVERE, messages[6]);
			plugin.getPluginConfig().assignDefault();
			return createRecipe(item);
		}
		catch (IllegalArgumentException ex)
		{
			ExpBook.getLog().log(Level.SEVERE, messages[3], ex);
			ExpBook.getLog().log(Level.SEVERE, messages[6]);
			plugin.getPluginConfig().assignDefault();
			return createRecipe(item);
		}
		return recipe;
	}
}
