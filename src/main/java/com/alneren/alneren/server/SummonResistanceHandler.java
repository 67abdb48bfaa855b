/*
 * Reduces the damage taken by living entities whose persistent data passes the m_128441_ check on
 * "HC_PhysResist", using percentage and flat values read from that data.
 */
package com.alneren.alneren.server;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alneren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SummonResistanceHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_("HC_PhysResist")) return;

        float amount = event.getAmount();
        if (amount <= 0) return;

        // Damage that passes the check against DamageTypeTags.f_268490_ goes through the three
        // magic values below; all other damage uses only HC_PhysResist.
        boolean isMagic = event.getSource().m_269533_(DamageTypeTags.f_268490_);

        if (isMagic) {
            int magicResist = data.m_128451_("HC_MagicResist");
            // The percentages stack multiplicatively: 10 damage with magic 20 and goety 50 gives
            // 10 × 0.8 × 0.5 = 4, and an iron value of 3 then subtracts flat, leaving 1.
            if (magicResist > 0) amount *= (1 - magicResist / 100.0f);

            int goetyResist = data.m_128451_("HC_GoetyMagicResist");
            if (goetyResist > 0) amount *= (1 - goetyResist / 100.0f);

            int ironResist = data.m_128451_("HC_IronSpellResist");
            if (ironResist > 0) amount -= ironResist;

        } else {
            int physResist = data.m_128451_("HC_PhysResist");
            if (physResist > 0) amount *= (1 - physResist / 100.0f);
        }

        // A flat reduction, or a percentage above 100, can push the amount below zero, so it is
        // clamped to 0.
        if (amount < 0) amount = 0;
        event.setAmount(amount);
    }
}
