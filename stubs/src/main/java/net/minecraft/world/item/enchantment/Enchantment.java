// Stand-in.
package net.minecraft.world.item.enchantment;

public class Enchantment {
	int maxLevel;
	public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
	public int getMaxLevel() { return maxLevel; }
}
