/*
 * Reads the book recipe shape, ingredient map, experience amount, lore and debug flag from the
 * plugin's config file, writing the default file first if none exists. Loading checks that the
 * ingredient section exists and that each shape symbol has an ingredient. On failure it logs a
 * warning and falls back to a built-in recipe. onReload rereads the file and repeats this, and the
 * getters expose the current values.
 */
package me.pelrilin.expbook.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import me.pelrilin.expbook.ExpBook;
import me.pelrilin.expbook.exception.InvalidRecipeException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginConfig {

    private boolean debug = false;
    private JavaPlugin plugin;
    private FileConfiguration pluginConfig;

    private List<String> bookRecipeShape = new ArrayList<String>();
    private Map<String, Object> bookRecipeIngredients = new HashMap<String, Object>();
    private List<String> bookLore = new ArrayList<String>();
    private int bookExpAmount = 200;

    public PluginConfig(ExpBook plugin) {
        this.plugin = plugin;
        this.plugin.saveDefaultConfig();

        loadConfiguration();
    }

    public void onReload() {
        this.plugin.saveDefaultConfig();
        this.plugin.reloadConfig();
        loadConfiguration();
    }

    // Every non-blank character of the shape must have a matching ingredient key
    private boolean checkShapeExist() {
        for (String shapeStr : bookRecipeShape) {
            for (int i = 0; i < shapeStr.length(); i++) {
                // Example: the shape row "GEG" with keys G and E passes, while "GXG" with no X key
                // fails at the first X.
                if (shapeStr.charAt(i) != ' ' && !(bookRecipeIngredients.keySet().contains(String.valueOf(shapeStr.charAt(i))))) {
                    return false;
                }
            }
        }
        return true;
    }

    private void loadConfiguration() {
        try {
            pluginConfig = plugin.getConfig();

            debug = pluginConfig.getBoolean("Debug");

            // Recipe
            bookRecipeShape = pluginConfig.getStringList("BookRecipe.Shape");
            // Tested first, so the following getValues call is never made on a missing section.
            if (pluginConfig.getConfigurationSection("BookRecipe.Ingredients") == null)
                throw new InvalidRecipeException("Invalid Recipe Ingredients");
            // getValues(false) takes only the direct children, so each key is one shape symbol.
            bookRecipeIngredients = pluginConfig.getConfigurationSection("BookRecipe.Ingredients").getValues(false);

            bookExpAmount = pluginConfig.getInt("BookExpAmount");

            // Runs after the exp amount is read, so a failed check also replaces that value with
            // the default of 200.
            if (!checkShapeExist())
                throw new InvalidRecipeException("Invalid Recipe Ingredients");

            bookLore = pluginConfig.getStringList("Lore");

        } catch (InvalidRecipeException e) {
            // assignDefault does not reset the lore, so after a failure it keeps its previous
            // value, which is an empty list on first load.
            plugin.getLogger().log(Level.WARNING, "Plugin Configuration Invalid!", e);
            assignDefault();
        }
    }

    public void assignDefault() {
        debug = false;
        bookRecipeShape =  new ArrayList<String>(Arrays.asList("GEG", "NBN", "DAD"));

        bookRecipeIngredients = new HashMap<String, Object>();
        bookRecipeIngredients.put("G", "GOLDEN_APPLE:1");
        bookRecipeIngredients.put("E", "EYE_OF_ENDER");
        bookRecipeIngredients.put("N", "NETHER_STAR");
        bookRecipeIngredients.put("B", "BOOK");
        bookRecipeIngredients.put("D", "DIAMOND_BLOCK");
        bookRecipeIngredients.put("A", "ANVIL");

        bookExpAmount = 200;

    }

    public boolean isDebugging(){
        return debug;
    }

    public int getBookExpAmount() {
        return bookExpAmount;
    }

    public List<String> getBookRecipeShape() {
        return bookRecipeShape;
    }

    public List<String> getBookLore() {
        return bookLore;
    }

    public String getRecipeIngredients(String value) {
        // Returns null for an unknown symbol, and a non-string value in the config fails the cast.
        return (String) bookRecipeIngredients.get(value);
    }

    public List<String> getIngredientsIdentifier() {
        // Returns a copy of the keys, so callers cannot alter the ingredient map through it.
        return new ArrayList<String>(bookRecipeIngredients.keySet());
    }
}
