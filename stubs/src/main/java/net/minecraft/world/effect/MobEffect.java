// Stand-in.
package net.minecraft.world.effect;

import net.minecraft.world.entity.*;

public class MobEffect {
	boolean instant;
	public MobEffect(boolean instant) { this.instant = instant; }
	public boolean m_8093_() { return instant; }
	public void m_19461_(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health) {
		// Undead are healed too, unlike Minecraft.
		if (instant) target.heal((float) (health * (4 << amplifier)));
	}
}
