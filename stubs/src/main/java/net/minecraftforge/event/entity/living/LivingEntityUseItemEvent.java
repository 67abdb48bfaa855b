// Stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {
	ItemStack item;
	public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) { super(entity); this.item = item; }
	public ItemStack getItem() { return item; }
	public static class Start extends LivingEntityUseItemEvent {
		public Start(LivingEntity entity, ItemStack item) { super(entity, item); }
	}
	/**
	 * No use duration is carried; Forge's event has getDuration and setDuration.
	 */
	public static class Finish extends LivingEntityUseItemEvent {
		ItemStack result;
		public Finish(LivingEntity entity, ItemStack item, ItemStack result) { super(entity, item); this.result = result; }
		public ItemStack getResultStack() { return result; }
		public void setResultStack(ItemStack result) { this.result = result; }
	}
}
