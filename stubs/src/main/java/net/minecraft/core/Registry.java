// Stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	Map<ResourceLocation, T> byId = new HashMap<>();
	Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		ResourceLocation key = ResourceLocation.m_135820_(id);
		// Duplicates overwrite; Minecraft's registries reject them.
		registry.byId.put(key, value);
		registry.byValue.put(value, key);
		return value;
	}
	public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
	public ResourceLocation m_7981_(T value) { return byValue.get(value); }
}
