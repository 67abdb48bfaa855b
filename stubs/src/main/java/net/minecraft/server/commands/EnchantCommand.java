// Stand-in: vanilla's /enchant <targets> <enchantment> [level] on the targets' held items.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("enchant").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91460_())
			.then(Commands.m_82129_("enchantment", ResourceLocationArgument.m_106984_()).executes(c -> enchant(c, 1))
				.then(Commands.m_82129_("level", IntegerArgumentType.integer(0)).executes(c -> enchant(c, IntegerArgumentType.getInteger(c, "level")))))));
	}
	private static int enchant(CommandContext<CommandSourceStack> c, int level) throws CommandSyntaxException {
		Enchantment enchantment = BuiltInRegistries.ENCHANTMENT.m_6612_(ResourceLocationArgument.m_107011_(c, "enchantment")).orElseThrow(() -> new CommandSyntaxException("Unknown enchantment"));
		if (level > enchantment.getMaxLevel()) throw new CommandSyntaxException(level + " is higher than the maximum level of " + enchantment.getMaxLevel() + " supported by that enchantment");
		List<Entity> targets = EntityArgument.m_91461_(c, "targets");
		for (Entity target : targets) {
			// Throws at the first target without an item; Minecraft skips such targets when there
			// are several and also checks the item can take the enchantment.
			if (!(target instanceof LivingEntity living) || living.m_21205_().m_41619_()) throw new CommandSyntaxException(target.getName().getString() + " is not holding any item");
			living.m_21205_().m_41663_(enchantment, level);
		}
		c.getSource().m_288197_(() -> Component.m_237113_("Applied enchantment " + BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment) + " " + level), true);
		return targets.size();
	}
}
