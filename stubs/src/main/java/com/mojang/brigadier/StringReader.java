// Stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	String string;
	int cursor;
	public StringReader(String string) { this.string = string; }
	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public char read() { return string.charAt(cursor++); }
	public void skip() { cursor++; }
	public String readWhile(String allowed) {
		int start = cursor;
		while (canRead() && allowed.indexOf(peek()) >= 0) cursor++;
		return string.substring(start, cursor);
	}
	/**
	 * Unlike Brigadier, a '.' ends the number instead of being read into it, and on failure the
	 * cursor stays after the digits instead of going back to where the number began.
	 */
	public int readInt() throws CommandSyntaxException {
		String number = readWhile("0123456789-");
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid integer '" + number + "' at position " + cursor);
		}
	}
	/**
	 * Consumes the character even when it does not match; Brigadier only peeks, and skips on a
	 * match.
	 */
	public void expect(char c) throws CommandSyntaxException {
		if (!canRead() || read() != c) throw new CommandSyntaxException("Expected '" + c + "' at position " + cursor);
	}
}
