/*
 * Lets a potion stack with the boolean tag "Infinite" be drunk without being used up. The head
 * injection on finishUsingItem repeats the drinking work itself: it fires the criteria trigger and
 * applies effects when level.f_46443_ is false. Any int array under "HCAmplifiers" overrides the
 * amplifiers of the last effects. It then cancels vanilla by setting the return to
 * stack.m_41777_(). A second injection changes the description id when the stack's potion is null
 * or Potions.f_43598_ but PotionUtils.m_43571_ returns a non-empty list.
 */
package com.alneren.alneren.mixin;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PotionItem.class)
public abstract class MixinPotionItem {

    @Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
    private void alneren$makePotionInfinite(ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        // The && order means m_41783_ is only reached after m_41782_ returns true.
        if (stack.m_41782_() && stack.m_41783_().m_128471_("Infinite")) {
            // A non-player drinker gives a null player, and that null is passed to the
            // direct-effect branch below.
            Player player = entity instanceof Player ? (Player) entity : null;
            if (player instanceof ServerPlayer)
                CriteriaTriggers.f_10592_.m_23682_((ServerPlayer) player, stack);

            if (!level.f_46443_) {
                List<MobEffectInstance> effects = PotionUtils.m_43547_(stack);
                // Apply saved amplifiers to last N custom effects
                if (stack.m_41783_().m_128441_("HCAmplifiers")) {
                    int[] amplifiers = stack.m_41783_().m_128465_("HCAmplifiers");
                    // Amplifiers line up with the end of the effect list. With 5 effects and 2
                    // amplifiers, customStart is 3, so effects 3 and 4 change. With 3 effects and
                    // 5 amplifiers, customStart is -2, the first two amplifiers are skipped and
                    // the rest go to effects 0 to 2.
                    int customStart = effects.size() - amplifiers.length;
                    for (int i = 0; i < amplifiers.length; i++) {
                        int idx = customStart + i;
                        if (idx >= 0 && idx < effects.size()) {
                            ((MobEffectInstanceAccessor) effects.get(idx)).setAmplifier(amplifiers[i]);
                        }
                    }
                }
                for (MobEffectInstance effect : effects) {
                    // Effects for which m_8093_ is true are run right away through m_19461_ with
                    // their amplifier and a factor of 1.0. All others are added to the drinker as
                    // a new MobEffectInstance built from the list entry.
                    if (effect.m_19544_().m_8093_()) {
                        effect.m_19544_().m_19461_(player, player, entity, effect.m_19564_(), 1.0);
                    } else {
                        entity.m_7292_(new MobEffectInstance(effect));
                    }
                }
            }

            // Setting a return value cancels vanilla finishUsingItem, so its normal handling of
            // the stack is skipped.
            cir.setReturnValue(stack.m_41777_());
        }
    }

    @Inject(method = "getDescriptionId(Lnet/minecraft/world/item/ItemStack;)Ljava/lang/String;", at = @At("HEAD"), cancellable = true)
    private void alneren$fixEmptyPotionDescription(ItemStack stack, CallbackInfoReturnable<String> cir) {
        Potion potion = PotionUtils.m_43579_(stack);
        if ((potion == null || potion == Potions.f_43598_)
                && !PotionUtils.m_43571_(stack).isEmpty()) {
            // Returns the item's own m_5524_ id instead of the one vanilla would pick for this
            // stack.
            cir.setReturnValue(stack.m_41720_().m_5524_());
        }
    }
}
