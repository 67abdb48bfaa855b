// Stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
	public static ArgumentType<Integer> integer() { return integer(Integer.MIN_VALUE); }
	public static ArgumentType<Integer> integer(int min) { return integer(min, Integer.MAX_VALUE); }
	public static ArgumentType<Integer> integer(int min, int max) {
		// Returns a bare lambda instead of an IntegerArgumentType. Out of range, it leaves the
		// cursor past the number and uses one message for both bounds, where Brigadier resets the
		// cursor and reports too low and too high apart.
		return reader -> {
			int value = reader.readInt();
			if (value < min || value > max) throw new CommandSyntaxException("Integer must be from " + min + " to " + max + ", found " + value);
			return value;
		};
	}
	public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
