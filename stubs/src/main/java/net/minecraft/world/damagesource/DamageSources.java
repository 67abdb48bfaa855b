// Stand-in.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;

public class DamageSources {
	public DamageSource m_269425_() { return new DamageSource(new DamageType("magic", Set.of(DamageTypeTags.f_268490_))); }
	public DamageSource m_269264_() { return new DamageSource(new DamageType("generic", Set.of())); }
}