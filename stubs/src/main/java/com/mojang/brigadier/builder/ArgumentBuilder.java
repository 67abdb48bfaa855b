// Stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

/**
 * Builders act as tree nodes here and parse input themselves; in Brigadier, build() makes
 * CommandNodes that do the parsing, and redirects and forks exist.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	Predicate<S> requirement = s -> true;
	Command<S> command;
	protected abstract T getThis();
	public abstract boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;
	/**
	 * Appends every child, even one named like a sibling; Brigadier merges same-named children.
	 */
	public T then(ArgumentBuilder<S, ?> child) { children.add(child); return getThis(); }
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
	public T executes(Command<S> command) { this.command = command; return getThis(); }
	public List<ArgumentBuilder<S, ?>> getChildren() { return children; }
	public Predicate<S> getRequirement() { return requirement; }
	public Command<S> getCommand() { return command; }
}
