// Stand-in: @p @a @r @s @e in the order entities joined, option [limit=N] only.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.function.Predicate;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntitySelectorParser {
	StringReader f_121201_;
	int f_121203_;
	boolean f_121204_, f_121189_, currentEntity;
	Predicate<Entity> f_121170_ = entity -> true;
	public EntitySelectorParser(StringReader reader) { f_121201_ = reader; }
	public EntitySelector m_121377_() throws CommandSyntaxException {
		f_121201_.expect('@');
		parseSelector();
		m_121229_();
		return m_121230_();
	}
	void parseSelector() throws CommandSyntaxException {
		f_121189_ = true;
		char type = f_121201_.canRead() ? f_121201_.read() : ' ';
		if ("pares".indexOf(type) < 0) throw new CommandSyntaxException("Unknown selector type '@" + type + "'");
		f_121203_ = type == 'a' || type == 'e' ? Integer.MAX_VALUE : 1;
		f_121204_ = type == 's' || type == 'e';
		currentEntity = type == 's';
		if (type == 'e') f_121170_ = Entity::m_6084_;
		if (f_121201_.canRead() && f_121201_.peek() == '[') {
			f_121201_.skip();
			m_121317_();
		}
	}
	void m_121317_() throws CommandSyntaxException {
		// Only limit= is parsed; Minecraft accepts many options such as type, distance and sort.
		if (!f_121201_.readWhile("abcdefghijklmnopqrstuvwxyz=").equals("limit=")) throw new CommandSyntaxException("Expected limit= at position " + f_121201_.getCursor());
		// Does not reject a limit below 1, as Minecraft does.
		f_121203_ = f_121201_.readInt();
		f_121201_.expect(']');
	}
	void m_121229_() {
		if (!f_121204_) f_121170_ = f_121170_.and(Player.class::isInstance);
	}
	EntitySelector m_121230_() { return new EntitySelector(f_121203_, currentEntity, f_121170_); }
	public static void fillSelectorSuggestions(SuggestionsBuilder builder) {
		for (String selector : new String[] { "@p", "@a", "@r", "@s", "@e" }) builder.suggest(selector, Component.m_237113_("Selector " + selector));
	}
}
