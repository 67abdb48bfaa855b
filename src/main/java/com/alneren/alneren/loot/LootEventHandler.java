/*
 * Changes what living entities drop when they die, using rules stored in LootManager. Both
 * handlers build the same string key from a registry lookup on the entity's type and look it up in
 * the shared LootManager singleton. The drops handler first strips listed items from the drop
 * list, then appends configured extras, each passing its own chance roll. The experience handler
 * replaces the dropped XP only when an override exists for that key.
 */
package com.alneren.alneren.loot;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alneren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootEventHandler {

    /**
     * One generator shared across all deaths; it is used only for the per-entry chance rolls.
     */
    private static final Random RNG = new Random();

    // ── Drop item overrides ────────────────────────────────────────

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        String entityKey = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString();

        LootManager lm = LootManager.getInstance();
        Set<String> toRemove = lm.getRemovals(entityKey);

        // Remove matching items from the drops
        if (!toRemove.isEmpty()) {
            // Removals act on the drop list before additions are appended, so an item added below
            // is never removed again by this step.
            event.getDrops().removeIf(itemEntity -> {
                ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(itemEntity.m_32055_().m_41720_());
                return itemId != null && toRemove.contains(itemId.toString());
            });
        }

        // Add custom items
        List<LootManager.LootEntry> additions = lm.getAdditions(entityKey);
        for (LootManager.LootEntry entry : additions) {
            // Additions that are also listed as removals are skipped, so a removal wins even if
            // the stored data lists the item in both places.
            if (toRemove.contains(entry.item)) continue;

            // A chance of 0 or below counts as 100. For chance 30, nextInt(100) gives 0 to 99, and
            // only the 30 values 0 to 29 let the item drop. Any chance of 100 or more skips the
            // roll and always drops.
            int chance = entry.chance > 0 ? entry.chance : 100;
            if (chance < 100 && RNG.nextInt(100) >= chance) continue;

            ResourceLocation itemId = ResourceLocation.m_135820_(entry.item);
            // Entries whose item string gives no ResourceLocation or no registered Item are
            // dropped silently instead of failing the whole death.
            if (itemId == null) continue;

            Item item = BuiltInRegistries.f_257033_.m_6612_(itemId).orElse(null);
            if (item == null) continue;

            // Counts below 1, which stored JSON can hold, are raised to a stack of 1.
            int count = Math.max(1, entry.count);
            event.getDrops().add(new ItemEntity(
                    entity.m_9236_(),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    new ItemStack(item, count)));
        }
    }

    // ── XP override ────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLivingExperienceDrop(LivingExperienceDropEvent event) {
        LivingEntity entity = event.getEntity();
        String entityKey = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString();

        LootManager lm = LootManager.getInstance();
        LootManager.XPEntry override = lm.getXPOverride(entityKey);
        if (override == null) return;

        // A level-based override is turned into the total points needed to reach that level.
        // Negative results are floored at 0.
        int xp = override.isLevel ? getTotalXPForLevel(override.value) : override.value;
        event.setDroppedExperience(Math.max(0, xp));
    }

    /**
     * Adds up the per-level costs from level 0 up to targetLevel - 1. Level 3 gives 7 + 9 + 11 =
     * 27. Level 17 gives the sum of 2n + 7 over n = 0..15, which is 352, plus 5*16 - 38 = 42, for
     * 394. Zero or negative input returns 0.
     */
    static int getTotalXPForLevel(int targetLevel) {
        if (targetLevel <= 0) return 0;
        int total = 0;
        for (int n = 0; n < targetLevel; n++) {
            if (n <= 15) total += 2 * n + 7;
            else if (n <= 30) total += 5 * n - 38;
            else total += 9 * n - 158;
        }
        return total;
    }
}
