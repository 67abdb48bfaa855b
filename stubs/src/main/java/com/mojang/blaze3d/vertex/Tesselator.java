// Stand-in: end() "draws" the built vertices by keeping them for the frame.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class Tesselator {
	static final Tesselator INSTANCE = new Tesselator();
	BufferBuilder builder = new BufferBuilder();
	public List<double[]> drawn = new ArrayList<>();
	public static Tesselator m_85913_() { return INSTANCE; }
	public BufferBuilder m_85915_() { return builder; }
	public void m_85914_() { drawn.addAll(builder.vertices); builder.vertices.clear(); }
}