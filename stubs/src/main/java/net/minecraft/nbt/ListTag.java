// Stand-in.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed tag types are allowed; Minecraft's ListTag rejects them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
	public ListTag copy() {
		ListTag copy = new ListTag();
		forEach(tag -> copy.add(tag.copy()));
		return copy;
	}
}
