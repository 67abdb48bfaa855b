/*
 * Redirects the enchantment max-level call inside EnchantCommand.enchant to Config. When
 * bypassAllEnchantLimits is set the call gives Integer.MAX_VALUE; otherwise it gives
 * maxEnchantLevel for every enchantment, whatever that enchantment's own maximum is.
 */
package com.alneren.alneren.mixin;

import com.alneren.alneren.Config;

import net.minecraft.server.commands.EnchantCommand;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EnchantCommand.class)
public abstract class MixinEnchantCommand {

    @Redirect(method = "enchant",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment;getMaxLevel()I"))
    private static int alneren$liftMaxLevel(Enchantment enchantment) {
        // /enchant checks and reports the level against this maximum.
        return Config.bypassAllEnchantLimits ? Integer.MAX_VALUE : Config.maxEnchantLevel;
    }
}
