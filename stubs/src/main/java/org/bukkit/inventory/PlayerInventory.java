/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/** The first slot is the hand. */
public class PlayerInventory {

	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	/** Adds copies of the items, each onto a similar stack when there is one. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			ItemStack stack = null;
			for (ItemStack held : contents) {
				if (held.isSimilar(item)) {
					stack = held;
				}
			}
			if (stack == null) {
				contents.add(item.clone());
			} else {
				stack.setAmount(stack.getAmount() + item.getAmount());
			}
		}
	}

	public List<ItemStack> getContents() {
		return contents;
	}
}
