// Stand-in: a frame is the level stage that mods draw in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.Camera;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
	public Camera m_109153_() { return new Camera(); }
	public int render() {
		Tesselator.m_85913_().drawn.clear();
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
		return Tesselator.m_85913_().drawn.size() / 4;
	}
}