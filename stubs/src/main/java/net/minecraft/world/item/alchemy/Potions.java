// Stand-in.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Potions {
	public static final Potion f_43598_ = Registry.register(BuiltInRegistries.POTION, "empty", new Potion("empty", List.of()));
}