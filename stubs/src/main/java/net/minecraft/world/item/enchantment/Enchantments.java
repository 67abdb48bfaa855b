// Stand-in.
package net.minecraft.world.item.enchantment;

import static net.minecraft.core.Registry.register;
import static net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT;

public class Enchantments {
	public static final Enchantment SHARPNESS = register(ENCHANTMENT, "sharpness", new Enchantment(5));
}
