// Stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	ItemStack item;
	public ItemEntity(Level level, double x, double y, double z, ItemStack item) { super(EntityType.f_20461_, level); m_7678_(x, y, z, 0, 0); this.item = item; }
	public ItemStack m_32055_() { return item; }
	/**
	 * Gives count and item ID, not Minecraft's item name.
	 */
	public Component getName() { return Component.m_237113_(item.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(item.m_41720_())); }
}
