// Stand-in.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
	Collection<ItemEntity> drops;
	public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) { super(entity); this.drops = drops; }
	public Collection<ItemEntity> getDrops() { return drops; }
}