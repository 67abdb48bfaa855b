// Stand-in: starts the integrated game, runs each line of standard input as Dev, then renders a frame.
package net.minecraft.server;

import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		ModLoader.load(Dist.CLIENT);
		MinecraftServer server = new MinecraftServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			System.out.println("> " + line);
			server.m_129892_().m_230957_(server.getPlayer().m_20203_(), line.strip());
			int quads = Minecraft.m_91087_().f_91063_.render();
			if (quads > 0) System.out.println("[client] drew " + quads + " highlight quads");
			server.tick();
		}
	}
}