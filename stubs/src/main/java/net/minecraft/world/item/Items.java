// Stand-in.
package net.minecraft.world.item;

import static net.minecraft.core.Registry.register;
import static net.minecraft.core.registries.BuiltInRegistries.f_257033_;

public class Items {
	public static final PotionItem POTION = register(f_257033_, "potion", new PotionItem());
	public static final Item GLASS_BOTTLE = register(f_257033_, "glass_bottle", new Item());
	public static final Item DIAMOND = register(f_257033_, "diamond", new Item());
	public static final Item DIAMOND_SWORD = register(f_257033_, "diamond_sword", new Item());
}