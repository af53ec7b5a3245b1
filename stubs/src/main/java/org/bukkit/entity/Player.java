/* Stand-in for the Bukkit server API (not the real one): only what the plugin calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final World world = new World();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private boolean sneaking;
	private int level;
	/** Progress toward the next level, from 0 to 1. */
	private float exp;
	private int totalExperience;

	public Player(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	/** Adds exp points, levelling up by the game's rule for the exp to the next level. */
	public void giveExp(int amount) {
		totalExperience += amount;
		exp += (float) amount / expToLevel();
		while (exp >= 1) {
			exp = (exp - 1) * expToLevel();
			level++;
			exp /= expToLevel();
		}
	}

	private int expToLevel() {
		return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(name);
	}

	/** An operator holds every node; no other nodes are granted. */
	public boolean hasPermission(String node) {
		return op;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
