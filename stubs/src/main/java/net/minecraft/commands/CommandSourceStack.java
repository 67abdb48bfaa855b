// Stand-in: an entity's command source; feedback goes to that entity.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(Entity m_81373_, int permission) {
	public boolean m_6761_(int level) { return permission >= level; }
	public ServerLevel m_81372_() { return (ServerLevel) m_81373_.m_9236_(); }
	public Vec3 m_81371_() { return m_81373_.position(); }
	/**
	 * Ignores broadcastToAdmins, unlike Minecraft, which also informs other operators.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { m_81373_.m_213846_(message.get()); }
	public void m_81352_(Component message) { m_81373_.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED)); }
}
