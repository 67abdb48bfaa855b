// Stand-in: selectors only.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.*;
import net.minecraft.world.entity.Entity;

public class EntityArgument {
	/**
	 * Accepts only @ selectors, unlike Minecraft, which also takes names and UUIDs.
	 */
	public static ArgumentType<EntitySelector> m_91460_() { return reader -> new EntitySelectorParser(reader).m_121377_(); }
	public static List<Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<Entity> entities = context.getArgument(name, EntitySelector.class).m_121160_(context.getSource());
		if (entities.isEmpty()) throw new CommandSyntaxException("No entity was found");
		return entities;
	}
}
