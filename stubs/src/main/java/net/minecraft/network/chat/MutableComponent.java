// Stand-in: its text and its siblings'; styles are not shown on this host.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	StringBuilder text;
	MutableComponent(String text) { this.text = new StringBuilder(text); }
	public MutableComponent m_7220_(Component sibling) { text.append(sibling.getString()); return this; }
	public MutableComponent m_130940_(ChatFormatting style) { return this; }
	public String getString() { return text.toString(); }
}