// Stand-in.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final RangedAttribute f_22276_ = new RangedAttribute(20, 1, 1024);
	public static final RangedAttribute ARMOR = new RangedAttribute(0, 0, 30);
}