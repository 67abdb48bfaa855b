// Stand-in: an operator whose messages are printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	String name;
	public ServerPlayer(ServerLevel level, String name) { super(level); this.name = name; }
	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
	public Component getName() { return Component.m_237113_(name); }
	/**
	 * Always 4, unlike Minecraft, which uses the operator list.
	 */
	public int getPermissionLevel() { return 4; }
	public void m_213846_(Component message) { System.out.println("[" + name + "] " + message.getString()); }
}
