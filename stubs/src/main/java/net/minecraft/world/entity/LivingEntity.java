// Stand-in: hurt and death post Forge's events.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
	Map<RangedAttribute, AttributeInstance> attributes = new HashMap<>();
	Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	ItemStack mainHand = ItemStack.EMPTY;
	float health;
	public LivingEntity(EntityType<?> type, Level level) { super(type, level); health = m_21233_(); }
	public AttributeInstance m_21051_(RangedAttribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
	public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
	public float m_21223_() { return health; }
	public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
	public void heal(float amount) { m_21153_(health + amount); }
	public boolean m_7292_(MobEffectInstance effect) { activeEffects.put(effect.m_19544_(), effect); return true; }
	public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }
	public ItemStack m_21205_() { return mainHand; }
	public void setItemInHand(ItemStack stack) { mainHand = stack; }
	public boolean m_6084_() { return super.m_6084_() && health > 0; }
	public void m_6074_() { m_6469_(m_269291_().m_269264_(), Float.MAX_VALUE); }
	public boolean m_6469_(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		// Skips armor, absorption and LivingAttackEvent, which Minecraft with Forge applies before
		// this event.
		if (!m_6084_() || MinecraftForge.EVENT_BUS.post(event)) return false;
		m_21153_(health - event.getAmount());
		if (health <= 0) m_6667_(source);
		return true;
	}
	public void m_6667_(DamageSource source) {
		super.m_6074_();
		List<ItemEntity> drops = new ArrayList<>();
		// The list stays empty, as no loot is generated here, unlike Minecraft.
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) drops.forEach(m_9236_()::m_7967_);
	}
}
