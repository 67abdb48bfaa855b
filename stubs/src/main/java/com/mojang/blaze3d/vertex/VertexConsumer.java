// Stand-in.
package com.mojang.blaze3d.vertex;

/**
 * Declares only three methods; Minecraft's VertexConsumer has many more.
 */
public interface VertexConsumer {
	VertexConsumer m_5483_(double x, double y, double z);
	VertexConsumer m_6122_(int red, int green, int blue, int alpha);
	void m_5752_();
}
