// Stand-in: the first branch that parses to the end runs.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
	LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
	public int execute(String input, S source) throws CommandSyntaxException {
		// One map serves every branch tried, so values from an abandoned branch stay in it;
		// Brigadier builds a context for each parse.
		Map<String, Object> arguments = new HashMap<>();
		return find(root, new StringReader(input), source, arguments).run(new CommandContext<>(source, arguments));
	}
	/**
	 * Tries children in the order they were added, backtracking on failure, and takes the first
	 * path that parses to the end at a node with a command. Brigadier instead prefers a matching
	 * literal over its argument siblings and ranks all surviving parses.
	 */
	private Command<S> find(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
		if (!reader.canRead() && node != root) {
			if (node.getCommand() == null) throw error;
			return node.getCommand();
		}
		int start = reader.getCursor();
		for (ArgumentBuilder<S, ?> child : node.getChildren()) {
			reader.setCursor(start);
			try {
				if (child.getRequirement().test(source) && child.parse(reader, arguments) && (!reader.canRead() || reader.read() == ' '))
					return find(child, reader, source, arguments);
			} catch (CommandSyntaxException e) {
				error = e;
			}
		}
		throw error;
	}
}
