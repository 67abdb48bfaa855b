// Stand-in: a missing or other-typed value reads as 0, "", false or an empty array.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	Map<String, Object> values = new HashMap<>();
	public boolean m_128441_(String key) { return values.containsKey(key); }
	public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
	public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
	public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a : new int[0]; }
	public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
	public Tag get(String key) { return values.get(key) instanceof Tag t ? t : null; }
	public void m_128379_(String key, boolean value) { values.put(key, value); }
	public void m_128359_(String key, String value) { values.put(key, value); }
	public void m_128405_(String key, int value) { values.put(key, value); }
	public void m_128385_(String key, int[] value) { values.put(key, value); }
	/**
	 * Returns the given tag; Minecraft's returns the one it replaced.
	 */
	public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v instanceof int[] a ? a.clone() : v));
		return copy;
	}
}
