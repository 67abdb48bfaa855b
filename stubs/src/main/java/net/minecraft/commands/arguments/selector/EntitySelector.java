// Stand-in.
package net.minecraft.commands.arguments.selector;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public record EntitySelector(int maxResults, boolean currentEntity, Predicate<Entity> predicate) {
	public List<Entity> m_121160_(CommandSourceStack source) {
		List<Entity> found = new ArrayList<>();
		// Ignores @p nearest and @r random sorting, unlike Minecraft.
		for (Entity entity : currentEntity ? List.of(source.m_81373_()) : source.m_81372_().m_8583_()) if (predicate.test(entity)) found.add(entity);
		return found.subList(0, Math.min(maxResults, found.size()));
	}
}
