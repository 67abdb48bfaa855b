// Stand-in: keeps its entities, game time and forced chunks.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
	MinecraftServer server;
	Set<ChunkPos> forcedChunks = new HashSet<>();
	public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
	public MinecraftServer m_7654_() { return server; }
	/**
	 * Only advances game time; Minecraft's tick also runs entities, weather and chunks.
	 */
	public void tick() { gameTime++; }
	public boolean setChunkForced(int x, int z, boolean add) { return add ? forcedChunks.add(new ChunkPos(x, z)) : forcedChunks.remove(new ChunkPos(x, z)); }
	public Iterable<Entity> m_8583_() { entities.removeIf(Entity::isRemoved); return List.copyOf(entities); }
}
