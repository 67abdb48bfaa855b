// Stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingExperienceDropEvent extends LivingEvent {
	int droppedExperience;
	/**
	 * The original amount isn't kept; Forge also offers getOriginalExperience.
	 */
	public LivingExperienceDropEvent(LivingEntity entity, int originalExperience) { super(entity); droppedExperience = originalExperience; }
	public int getDroppedExperience() { return droppedExperience; }
	public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
