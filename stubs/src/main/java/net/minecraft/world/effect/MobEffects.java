// Stand-in.
package net.minecraft.world.effect;

import static net.minecraft.core.Registry.register;
import static net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT;

public class MobEffects {
	public static final MobEffect MOVEMENT_SPEED = register(MOB_EFFECT, "speed", new MobEffect(false));
	public static final MobEffect HEAL = register(MOB_EFFECT, "instant_health", new MobEffect(true));
}