/*
 * Redirects the clamp call in RangedAttribute.sanitizeValue. When this attribute is
 * Attributes.f_22276_ and Config.bypassHealthCap is on, only the lower bound applies. For example,
 * value 2048 with min 1 and max 1024 stays 2048. Any other attribute, or the flag being off, keeps
 * the vanilla clamp.
 */
package com.alneren.alneren.mixin;

import com.alneren.alneren.Config;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(RangedAttribute.class)
public abstract class MixinRangedAttribute {

    @Redirect(method = "sanitizeValue",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(DDD)D"))
    private double alneren$bypassHealthCap(double value, double min, double max) {
        if (this.alneren$isMaxHealth() && Config.bypassHealthCap) {
            return Math.max(min, value);
        }
        return Mth.m_14008_(value, min, max);
    }

    @Unique
    private boolean alneren$isMaxHealth() {
        // Compares identity with the registered attribute, so another RangedAttribute with equal
        // bounds does not match.
        return (Object) this == Attributes.f_22276_;
    }
}
