// Stand-in.
package com.mojang.brigadier.suggestion;

import java.util.*;

public class SuggestionsBuilder {
	List<String> suggestions = new ArrayList<>();
	/**
	 * Tooltips are dropped, and build gives plain texts instead of Brigadier's Suggestions with
	 * ranges.
	 */
	public SuggestionsBuilder suggest(String text, Object tooltip) { suggestions.add(text); return this; }
	public List<String> build() { return suggestions; }
}
