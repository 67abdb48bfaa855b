// Stand-in.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<LivingEntity> f_20501_ = register("zombie", LivingEntity::new);
	public static final EntityType<LivingEntity> f_20479_ = register("spider", LivingEntity::new);
	public static final EntityType<LivingEntity> f_20492_ = register("villager", LivingEntity::new);
	/**
	 * No factory, so m_20615_ gives null, unlike Minecraft, which builds an item entity.
	 */
	public static final EntityType<ItemEntity> f_20461_ = register("item", null);
	public static final EntityType<Player> PLAYER = register("player", null);
	BiFunction<EntityType<T>, Level, T> factory;
	private EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }
	public T m_20615_(Level level) { return factory == null ? null : factory.apply(this, level); }
	private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory) {
		return Registry.register(BuiltInRegistries.f_256780_, id, new EntityType<>(factory));
	}
}
