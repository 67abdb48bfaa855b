/*
 * Creates a setter for MobEffectInstance's amplifier field, used by MixinPotionItem to change
 * amplifiers on effect instances in place.
 */
package com.alneren.alneren.mixin;

import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MobEffectInstance.class)
public interface MobEffectInstanceAccessor {

    @Accessor("amplifier")
    void setAmplifier(int amplifier);
}
