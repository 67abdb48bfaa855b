// Stand-in: loads the mods beside each META-INF/mods.toml (annotations read with ASM, so nothing else loads), then their configs.
package net.minecraftforge.fml;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
	static final List<FMLJavaModLoadingContext> MODS = new ArrayList<>();
	public static synchronized void load(Dist dist) throws Exception {
		if (!MODS.isEmpty()) return;
		ClassLoader loader = ModLoader.class.getClassLoader();
		List<Class<?>> found = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			if (url.getProtocol().equals("jar")) FileSystems.newFileSystem(url.toURI(), Map.of());
			try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent().getParent())) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					ClassNode node = new ClassNode();
					new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
					if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.startsWith("Lnet/minecraftforge/fml/common/Mod")))
						found.add(loader.loadClass(node.name.replace('/', '.')));
				}
			}
		}
		for (Class<?> type : found) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod == null) continue;
			FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value());
			type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
			MODS.add(context);
			for (Class<?> subscriber : found) {
				Mod.EventBusSubscriber s = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
				// A subscriber must name its mod id here; Forge treats an omitted modid as the id
				// of the mod in the same file.
				if (s != null && s.modid().equals(mod.value()) && Arrays.asList(s.value()).contains(dist))
					(s.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
			}
		}
		loadConfigs();
		for (FMLJavaModLoadingContext context : MODS) {
			context.getModEventBus().post(new FMLCommonSetupEvent());
			if (dist == Dist.CLIENT) context.getModEventBus().post(new FMLClientSetupEvent());
		}
	}
	public static void loadConfigs() throws Exception {
		Files.createDirectories(FMLPaths.CONFIGDIR.get());
		for (FMLJavaModLoadingContext context : MODS) {
			for (ModConfig config : context.getConfigs()) {
				config.spec().load(FMLPaths.CONFIGDIR.get().resolve(config.fileName()));
				// The event carries no config, so a listener can't tell which file loaded; Forge's
				// Loading event offers getConfig.
				context.getModEventBus().post(new ModConfigEvent.Loading());
			}
		}
	}
}
