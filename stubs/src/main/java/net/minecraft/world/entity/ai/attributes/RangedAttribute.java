// Stand-in.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

public class RangedAttribute {
	double defaultValue;
	double minValue, maxValue;
	public RangedAttribute(double defaultValue, double minValue, double maxValue) { this.defaultValue = defaultValue; this.minValue = minValue; this.maxValue = maxValue; }
	/**
	 * Minecraft maps NaN to the minimum.
	 */
	public double sanitizeValue(double value) { return Mth.clamp(value, minValue, maxValue); }
}
