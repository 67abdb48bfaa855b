// Stand-in: records each vertex's position.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class BufferBuilder implements VertexConsumer {
	List<double[]> vertices = new ArrayList<>();
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }
	/**
	 * Only positions are kept, and colour is dropped; Minecraft's BufferBuilder encodes every
	 * format element into a byte buffer.
	 */
	public VertexConsumer m_5483_(double x, double y, double z) { vertices.add(new double[] { x, y, z }); return this; }
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
	public void m_5752_() { }
}
