// Stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	EntityType<?> type;
	Level level;
	UUID uuid = UUID.randomUUID();
	CompoundTag persistentData = new CompoundTag();
	Vec3 position = new Vec3(0, 0, 0);
	boolean removed;
	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
	public EntityType<?> m_6095_() { return type; }
	public Level m_9236_() { return level; }
	public UUID m_20148_() { return uuid; }
	public CompoundTag getPersistentData() { return persistentData; }
	public MinecraftServer m_20194_() { return level.m_7654_(); }
	public DamageSources m_269291_() { return level.damageSources(); }
	/**
	 * Gives the registry ID, such as minecraft:zombie, where Minecraft gives the translated type
	 * name.
	 */
	public Component getName() { return Component.m_237113_(BuiltInRegistries.f_256780_.m_7981_(type).toString()); }
	public int getPermissionLevel() { return 0; }
	public Vec3 position() { return position; }
	public double m_20185_() { return position.f_82479_; }
	public double m_20186_() { return position.f_82480_; }
	public double m_20189_() { return position.f_82481_; }
	public void m_20219_(Vec3 position) { this.position = position; }
	public void m_7678_(double x, double y, double z, float yRot, float xRot) { position = new Vec3(x, y, z); }
	public boolean m_6084_() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void m_6074_() { removed = true; }
	public boolean m_6469_(DamageSource source, float amount) { return false; }
	public CommandSourceStack m_20203_() { return new CommandSourceStack(this, getPermissionLevel()); }
	public void m_213846_(Component message) { }
}
