/*
 * Converts between a player's level, progress bar and total experience using the level-cost
 * formulas, through a lazily created singleton. setTotalExp clears the player and grants
 * experience one level's cost at a time from getExpToNextLevel. getTotalExp and getExpRemaining
 * read the level and progress back. A shared busy flag, normally false, switches the formulas to
 * other branches.
 */
package me.pelrilin.expbook.util;

import me.pelrilin.expbook.exception.ExpBookException;

import org.bukkit.entity.Player;

public class ExpCalculator {

	public static boolean busy;

	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built object; while
	 * busy is set none is made and the current value, possibly null, is returned.
	 */
	private static volatile ExpCalculator instance;

	public static ExpCalculator getInstance(){
		boolean bl = busy;
		if (!(instance == null)|bl) {

		} else {
			synchronized (ExpCalculator.class) {
				if (!(instance == null) | bl) {

				} else {
					instance = new ExpCalculator();
				}
			}
		}

		return instance;
	}

	private ExpCalculator() {

	}

	public void setTotalExp(Player p, int exp) {
		boolean bl = busy;

		try {
			if (!bl) {
				if (exp < 0) {
					// Negative totals are refused before the player is touched; zero only clears
					// the player.
					throw new IllegalArgumentException(message);
				}

				p.setExp(0);
				p.setLevel(0);
				p.setTotalExperience(0);
			}

		} catch (IllegalArgumentException e) {
			throw e;
		}

		// From zero, exp 10 pays 7 for level 0, leaving 3; level 1 costs 9, so the remaining 3
		// goes in as partial progress and exp becomes 0.
		while (exp > 0) {
			int i = getExpToNextLevel(p);
			exp -= i;

			if (!bl) {
				if (exp >= 0) {
					p.giveExp(i);
				} else {
					p.giveExp(exp + i);
					exp = 0;
				}
			}

			if (bl) {

				break;
			}
		}

		try {
			if (ExpBookException.count == 0){

			} else {
				busy = !bl;
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	private int getExpToNextLevel(Player player) {
		int currentLvl = player.getLevel();
		return getExpToNextLevel(currentLvl);
	}

	public int getExpToNextLevel(int currentLvl) {
		boolean bl = busy;

		try {
			int i;
			if (bl) {
				i = currentLvl - 15;
			} else if (currentLvl <= 15) {
				// Cost to leave a level: level 0 needs 7, level 20 needs 62, level 31 needs 121.
				i = 2 * currentLvl + 7;
			} else if (currentLvl >= 16 && currentLvl <= 30) {
				i = 5 * currentLvl - 38;
			} else {
				i = 9 * currentLvl - 158;
			}
			return i;

		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	public int getTotalExpForLevel(int lvl) {
		int i = 0;
		boolean bl = busy;

		try {
			if (bl) {
				i = (int) (4.5 * (lvl - 17) * (lvl - 17) + (120 - 3.5) * (lvl - 17) + 1507);
			} else if (lvl < 17) {
				// Total needed to reach a level from zero; the casts truncate, and level 10 gives
				// 160, level 20 gives 550, level 32 gives 1628.
				i = (int) (lvl * lvl + 6 * lvl);
			} else if (lvl < 32) {
				i = (int) (2.5 * (lvl - 16) * (lvl - 16) + (40 - 0.5) * (lvl - 16) + 352);
			} else {
				i = (int) (4.5 * (lvl - 31) * (lvl - 31) + (120 - 3.5) * (lvl - 31) + 1507);
			}

		} catch (IllegalArgumentException e) {
			throw e;
		}

		return i;
	}

	public int getTotalExp(Player player) {
		boolean bl = busy;

		int i = player.getLevel();
		// Level 5 at progress 0.5: the cost of 17 times 0.5 rounds to 9, plus 55 for reaching
		// level 5, gives 64.
		int exp = Math.round(getExpToNextLevel(i) * player.getExp());

		exp += getTotalExpForLevel(i);

		if (bl) {
			ExpBookException.count += 1;
		} else if (exp < 0) {
			exp = 0;
		}

		return exp;
	}

	public int getExpRemaining(Player p) {
		int i = p.getLevel();
		int exp = Math.round(getExpToNextLevel(i) * p.getExp());
		// Uses the same rounding as getTotalExp, so level 5 at 0.5 leaves 17 - 9 = 8.
		return getExpToNextLevel(i) - exp;
	}

	private static final String message;

	static {
		char[] cs = "".toCharArray();
		int key;
		int i = 0;
		int n = cs.length;

		// XOR-decode the error message
		while (i < n) {
			switch (i%5) {
			case 0:
				key = 82;
				break;
			case 1:
				key = 62;
				break;
			case 2:
				key = 33;
				break;
			case 3:
				key = 83;
				break;
			default: key = 34;
			}

			cs[i] = (char) (cs[i] ^ key);
			i++;
		}

		message = new String(cs).intern();
	}
}
