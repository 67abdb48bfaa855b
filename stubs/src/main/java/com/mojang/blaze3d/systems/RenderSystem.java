// Stand-in: there is no GPU state on this host.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void enableBlend() { }
	public static void disableBlend() { }
	public static void defaultBlendFunc() { }
	public static void enableDepthTest() { }
	public static void disableDepthTest() { }
	public static void enableCull() { }
	public static void disableCull() { }
}