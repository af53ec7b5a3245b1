/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	/** The data value, such as 1 for an enchanted golden apple. */
	private final short durability;
	/** Never changed in place: it is copied on the way in and out. */
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return meta.getEnchantLevel(enchantment);
	}

	/** The same item but for the amount. */
	public boolean isSimilar(ItemStack other) {
		return type == other.type && durability == other.durability && meta.toString().equals(other.meta.toString());
	}

	@Override
	public ItemStack clone() {
		try {
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + meta;
	}
}
