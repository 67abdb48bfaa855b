// Stand-in: drinking applies the effects and leaves a glass bottle.
package net.minecraft.world.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if (!level.f_46443_) {
			for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) {
				if (effect.m_19544_().m_8093_()) effect.m_19544_().m_19461_(entity, entity, entity, effect.m_19564_(), 1.0);
				else entity.m_7292_(new MobEffectInstance(effect));
			}
		}
		stack.m_41774_(1);
		// Gives a bottle only once the stack empties; Minecraft gives one per drink.
		return stack.m_41619_() ? new ItemStack(Items.GLASS_BOTTLE, 1) : stack;
	}
	public String getDescriptionId(ItemStack stack) { return m_5524_() + ".effect." + PotionUtils.m_43579_(stack).name(); }
}
