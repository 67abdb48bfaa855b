// Stand-in.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
	/**
	 * Created at class load with one GameRenderer field; the game sets its real instance during
	 * startup.
	 */
	static final Minecraft INSTANCE = new Minecraft();
	public GameRenderer f_91063_ = new GameRenderer();
	public static Minecraft m_91087_() { return INSTANCE; }
}
