// Stand-in.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
	Stage stage;
	PoseStack poseStack;
	public RenderLevelStageEvent(Stage stage, PoseStack poseStack) { this.stage = stage; this.poseStack = poseStack; }
	public Stage getStage() { return stage; }
	public PoseStack getPoseStack() { return poseStack; }
	/**
	 * Only one stage exists here; Forge defines many render stages.
	 */
	public enum Stage { AFTER_TRANSLUCENT_BLOCKS }
}
