// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;

public class Level {
	public boolean f_46443_;
	protected final List<Entity> entities = new ArrayList<>();
	DamageSources damageSources = new DamageSources();
	protected long gameTime;
	protected Level(boolean clientSide) { f_46443_ = clientSide; }
	public boolean m_5776_() { return f_46443_; }
	public long m_46467_() { return gameTime; }
	public MinecraftServer m_7654_() { return null; }
	public DamageSources damageSources() { return damageSources; }
	public boolean m_7967_(Entity entity) { return entities.add(entity); }
}