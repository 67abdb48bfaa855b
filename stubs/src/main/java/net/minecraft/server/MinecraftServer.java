// Stand-in: one overworld with the operator Dev at 0 64 0, a diamond sword in hand.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
	ServerLevel overworld = new ServerLevel(this);
	ServerPlayer player = new ServerPlayer(overworld, "Dev");
	Commands commands;
	public MinecraftServer() {
		player.m_7678_(0, 64, 0, 0, 0);
		player.setItemInHand(new ItemStack(Items.DIAMOND_SWORD, 1));
		overworld.m_7967_(player);
		commands = new Commands();
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
	}
	public Commands m_129892_() { return commands; }
	public ServerLevel overworld() { return overworld; }
	public ServerPlayer getPlayer() { return player; }
	public void tick() { overworld.tick(); }
}