// Stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
	MinecraftServer server;
	public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
	public MinecraftServer m_7654_() { return server; }
	public void tick() { gameTime++; }
	public Iterable<Entity> m_8583_() { entities.removeIf(Entity::isRemoved); return List.copyOf(entities); }
}