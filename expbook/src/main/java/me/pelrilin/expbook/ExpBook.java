package me.pelrilin.expbook;

import java.util.logging.Logger;

import me.pelrilin.expbook.commands.CmdExpBook;
import me.pelrilin.expbook.config.PluginConfig;
import me.pelrilin.expbook.exception.ExpBookException;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class ExpBook extends JavaPlugin
{
	/** Decoded constant string. */
	public static final String decodedString;
	
	/** The plugin's BookRecipe. */
	private BookRecipe recipes;
	/** The plugin's config manager. */
	private PluginConfig config;
	/** The plugin's logger. */
	private static Logger logger;
	/** Vault permission hook. */
	private Permission permission = null;
	/** Debug mode flag. */
	public static boolean debugMode;
	
	static {
	// Decodes the obfuscated string.
			{
				String s="";
				char[] c=s.toCharArray();
				int i;
				for(i=0; i<c.length;i++)
					switch(i%5){
					case 0: c[i]^='E'; break;
					case 1: c[i]^='{'; break;
					case 2: c[i]^='y'; break;
					case 3: c[i]^='{'; break;
					case 4: c[i]^='r'; break;
					}
					s=(new String(c)).intern();
					decodedString = s;
			}
	}
	
	/**
	 * Retrieves the plugin's BookRecipe.
	 * 
	 * @return The plugin's BookRecipe.
	 */
	public BookRecipe getRecipes() { return recipes; }
	/**
	 * Retrieves the plugin's config manager.
	 * 
	 * @return The plugin's config manager.
	 */
	public PluginConfig getPluginConfig() { return config; }
	/**
	 * Retrieves the Vault permission hook.
	 * 
	 * @return The Vault permission hook.
	 */
	public Permission getPermission() { return permission; }
	
	/**
	 * Initializes the plugin.
	 */
	@Override
	public void onEnable()
	{
		boolean debug = debugMode;
		logger = this.getLogger();
		config = new PluginConfig(this);
		setupPermissions();
		recipes = new BookRecipe(this);
		recipes.register();
		new ExpBookListener(this);
		new CmdExpBook(this);
		if(debug) ExpBookException.count++;
	}
	
	/**
	 * Reads config.yml again and re-registers the book recipe.
	 */
	public void reload()
	{
		config.onReload();
		recipes.register();
	}
	
	/**
	 * Sets up the Vault permission hook.
	 * 
	 * @return Success.
	 */
	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp =
				getServer().getServicesManager().getRegistration(Permission.class);
		if(rsp!=null) permission = rsp.getProvider();
		return permission != null;
	}
	
	/**
	 * Retrieves the plugin's logger.
	 * 
	 * @return The plugin's logger.
	 */
	public static Logger getLog() { return logger; }
}
