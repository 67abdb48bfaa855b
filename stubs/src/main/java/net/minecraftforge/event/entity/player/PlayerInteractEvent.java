// Stand-in: the item is the one in the player's main hand.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
	Player player;
	public PlayerInteractEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }
	public Level getLevel() { return player.m_9236_(); }
	/**
	 * Forge returns the stack in the hand the event names, which can be the off hand.
	 */
	public ItemStack getItemStack() { return player.m_21205_(); }
	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(Player player) { super(player); }
	}
	public static class RightClickBlock extends PlayerInteractEvent {
		public RightClickBlock(Player player) { super(player); }
	}
}
