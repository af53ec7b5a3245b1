/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class ShapedRecipe {

	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new TreeMap<Character, ItemStack>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows) {
		// Bukkit checks for one to three rows of equal length, one to three symbols each; this
		// stub checks nothing and sets up no ingredient slots.
		this.rows = rows.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return setIngredient(key, ingredient, 0);
	}

	/** The symbol must stand in the shape. */
	public ShapedRecipe setIngredient(char key, Material ingredient, int data) {
		if (String.join("", rows).indexOf(key) < 0) {
			throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
		}
		ingredients.put(key, new ItemStack(ingredient, 1, (short) data));
		return this;
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return new HashMap<Character, ItemStack>(ingredients);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(result + " <- shape " + String.join("/", rows) + ", ingredients");
		for (Map.Entry<Character, ItemStack> entry : ingredients.entrySet()) {
			text.append(' ').append(entry.getKey()).append('=').append(entry.getValue().getType()).append(':').append(entry.getValue().getDurability());
		}
		return text.toString();
	}
}
