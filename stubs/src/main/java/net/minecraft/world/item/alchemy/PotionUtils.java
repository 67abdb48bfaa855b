// Stand-in: effects are kept in the stack's tag and read back as new instances.
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
	public static List<MobEffectInstance> m_43547_(ItemStack stack) {
		List<MobEffectInstance> effects = new ArrayList<>();
		m_43579_(stack).effects().forEach(effect -> effects.add(new MobEffectInstance(effect)));
		effects.addAll(m_43571_(stack));
		return effects;
	}
	public static List<MobEffectInstance> m_43571_(ItemStack stack) {
		List<MobEffectInstance> effects = new ArrayList<>();
		if (stack.m_41782_() && stack.m_41783_().get("CustomPotionEffects") instanceof ListTag list) {
			for (Tag tag : list) {
				CompoundTag e = (CompoundTag) tag;
				BuiltInRegistries.MOB_EFFECT.m_6612_(ResourceLocation.m_135820_(e.m_128461_("Id")))
						.ifPresent(effect -> effects.add(new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier"))));
			}
		}
		return effects;
	}
	public static Potion m_43579_(ItemStack stack) {
		return BuiltInRegistries.POTION.m_6612_(stack.m_41782_() ? ResourceLocation.m_135820_(stack.m_41783_().m_128461_("Potion")) : null).orElse(Potions.f_43598_);
	}
	/**
	 * Minecraft appends to an existing CustomPotionEffects list and leaves the stack alone for
	 * empty input; this replaces the list, even with an empty one.
	 */
	public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
		ListTag list = new ListTag();
		for (MobEffectInstance effect : effects) {
			CompoundTag e = new CompoundTag();
			e.m_128359_("Id", BuiltInRegistries.MOB_EFFECT.m_7981_(effect.m_19544_()).toString());
			e.m_128405_("Duration", effect.m_19557_());
			e.m_128405_("Amplifier", effect.m_19564_());
			list.add(e);
		}
		stack.m_41784_().m_128365_("CustomPotionEffects", list);
		return stack;
	}
	/**
	 * This writes plain untranslated text with the registry id, the level and whole seconds;
	 * Minecraft shows translated names and an m:ss time.
	 */
	public static void m_257410_(List<MobEffectInstance> effects, List<Component> tooltip, float durationFactor) {
		if (effects.isEmpty()) tooltip.add(Component.m_237113_("No Effects"));
		for (MobEffectInstance effect : effects)
			tooltip.add(Component.m_237113_(BuiltInRegistries.MOB_EFFECT.m_7981_(effect.m_19544_()) + " " + (effect.m_19564_() + 1) + " (" + (int) (effect.m_19557_() * durationFactor / 20) + "s)"));
	}
}
