// Stand-in.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	RangedAttribute attribute;
	double baseValue;
	public AttributeInstance(RangedAttribute attribute) { this.attribute = attribute; baseValue = attribute.defaultValue; }
	public void m_22100_(double baseValue) { this.baseValue = baseValue; }
	/**
	 * Modifiers are not applied, unlike Minecraft.
	 */
	public double m_22135_() { return attribute.sanitizeValue(baseValue); }
}
