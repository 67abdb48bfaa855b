// Stand-in, with /kill, /enchant and /forceload.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.EnchantCommand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
	CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public Commands() {
		// Requires targets here, unlike Minecraft, where /kill alone kills the source.
		dispatcher.register(m_82127_("kill").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91460_()).executes(c -> {
			List<Entity> targets = EntityArgument.m_91461_(c, "targets");
			targets.forEach(Entity::m_6074_);
			String killed = targets.size() == 1 ? targets.get(0).getName().getString() : targets.size() + " entities";
			c.getSource().m_288197_(() -> Component.m_237113_("Killed " + killed), true);
			return targets.size();
		})));
		EnchantCommand.register(dispatcher);
		LiteralArgumentBuilder<CommandSourceStack> forceload = m_82127_("forceload").requires(s -> s.m_6761_(2));
		// Only single-chunk add and remove exist here; Minecraft also has ranges, query and remove
		// all.
		for (boolean add : new boolean[] { true, false }) forceload.then(m_82127_(add ? "add" : "remove").then(m_82129_("x", IntegerArgumentType.integer()).then(m_82129_("z", IntegerArgumentType.integer()).executes(c -> {
			int x = IntegerArgumentType.getInteger(c, "x") >> 4, z = IntegerArgumentType.getInteger(c, "z") >> 4;
			if (!c.getSource().m_81372_().setChunkForced(x, z, add)) throw new CommandSyntaxException("No chunks were changed");
			c.getSource().m_288197_(() -> Component.m_237113_((add ? "Marked" : "Unmarked") + " chunk [" + x + ", " + z + "] for force loading"), true);
			return 1;
		}))));
		dispatcher.register(forceload);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}
	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
	public int m_230957_(CommandSourceStack source, String command) {
		try {
			return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			source.m_81352_(Component.m_237113_(e.getMessage()));
			return 0;
		}
	}
}
