// Stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	String literal;
	private LiteralArgumentBuilder(String literal) { this.literal = literal; }
	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
	protected LiteralArgumentBuilder<S> getThis() { return this; }
	/**
	 * The builder parses itself here; in Brigadier the LiteralCommandNode from build() does.
	 */
	public boolean parse(StringReader reader, Map<String, Object> arguments) {
		boolean match = (reader.getString() + " ").startsWith(literal + " ", reader.getCursor());
		if (match) reader.setCursor(reader.getCursor() + literal.length());
		return match;
	}
}
