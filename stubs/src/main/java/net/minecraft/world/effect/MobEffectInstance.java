// Stand-in.
package net.minecraft.world.effect;

public class MobEffectInstance {
	MobEffect effect;
	int duration;
	int amplifier;
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
	public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier); }
	public MobEffect m_19544_() { return effect; }
	public int m_19564_() { return amplifier; }
	public int m_19557_() { return duration; }
}