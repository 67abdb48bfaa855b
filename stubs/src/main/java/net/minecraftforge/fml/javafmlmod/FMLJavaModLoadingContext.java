// Stand-in.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
	IEventBus modEventBus = new IEventBus();
	String modId;
	List<ModConfig> configs = new ArrayList<>();
	public FMLJavaModLoadingContext(String modId) { this.modId = modId; }
	public IEventBus getModEventBus() { return modEventBus; }
	public List<ModConfig> getConfigs() { return configs; }
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configs.add(new ModConfig(type, spec, modId + "-" + type.name().toLowerCase() + ".toml"));
	}
}