// Stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.enchantment.*;

public class BuiltInRegistries {
	public static final Registry<Item> f_257033_ = new Registry<>();
	public static final Registry<EntityType<?>> f_256780_ = new Registry<>();
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();
	public static final Registry<Potion> POTION = new Registry<>();
	public static final Registry<Enchantment> ENCHANTMENT = new Registry<>();
	static final Object[] BOOTSTRAP = { Items.POTION, EntityType.f_20501_, MobEffects.HEAL, Potions.f_43598_, Enchantments.SHARPNESS };
}