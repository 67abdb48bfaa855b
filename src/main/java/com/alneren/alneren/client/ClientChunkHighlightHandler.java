/*
 * Client-only overlay that tints a flat square over each chunk in a set pushed from the server.
 * onClientSetup creates one instance, hands it to ModNetwork.ClientChunkProxy as the receiver and
 * registers it on the game bus. accept replaces the shared static set, and onRenderLevel copies it
 * under its lock and draws a two-sided translucent quad per chunk. The receiver, the renderer and
 * the two query methods all lock the set before touching it.
 */
package com.alneren.alneren.client;

import com.alneren.alneren.AlneRen;
import com.alneren.alneren.network.ModNetwork;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.logging.LogUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;

/**
 * 客户端区块高亮渲染处理器。
 *
 * <h3>工作原理</h3>
 * <ol>
 *   <li>服务端推送强加载区块列表</li>
 *   <li>{@link #accept(Set)} 被调用，更新本地缓存</li>
 *   <li>{@link RenderLevelStageEvent} 的 {@code AFTER_TRANSLUCENT_BLOCKS} 阶段触发，
 *       为每个强加载区块渲染半透明蓝色覆盖层</li>
 * </ol>
 *
 * <h3>渲染细节</h3>
 * 使用 Tesselator 在世界坐标系渲染一个 16×16 的半透明 quad，
 * 高度固定为 y=319.0（主世界顶部）。
 *
 * <h3>线程安全</h3>
 * 使用 {@code Collections.synchronizedSet} 保证多线程访问安全。
 */
@Mod.EventBusSubscriber(modid = AlneRen.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientChunkHighlightHandler implements ModNetwork.ChunkSyncReceiver {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** 已被强加载的区块集合，由服务端推送刷新。 */
    private static final Set<ChunkPos> forceLoadedChunks =
            Collections.synchronizedSet(new HashSet<>());

    // ─── 渲染常量 ───────────────────────────────────────────────────

    /** 高亮颜色：半透明蓝。 */
    private static final int COLOR_R = 0x4D;
    private static final int COLOR_G = 0xB3;
    private static final int COLOR_B = 0xFF;
    /**
     * Alpha 0x4B is 75 out of 255, roughly 29 percent opacity, so terrain stays visible through
     * the tint.
     */
    private static final int COLOR_A = 0x4B;

    /** Y 轴高度：主世界顶部 = 319。 */
    private static final float HIGHLIGHT_Y = 319.0f;

    // ─── 初始化 ─────────────────────────────────────────────────────

    /**
     * 在客户端安装阶段注册本处理器为包接收器，
     * 并注册渲染事件总线处理器。
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // One instance serves as both the packet receiver and the render listener. The chunk set
        // itself is static, so the instance carries no state of its own.
        ClientChunkHighlightHandler handler = new ClientChunkHighlightHandler();

        // 注册为网络包接收器
        ModNetwork.ClientChunkProxy.setReceiver(handler);

        // 注册渲染事件总线处理器
        MinecraftForge.EVENT_BUS.register(handler);

        LOGGER.info("AlneRen client chunk highlight handler registered");
    }

    // ─── ChunkSyncReceiver 实现 ─────────────────────────────────────

    @Override
    public void accept(Set<ChunkPos> chunks) {
        // The clear and addAll run under one lock, so a render or query never sees a half-replaced
        // set. Passing an empty set removes every highlight.
        synchronized (forceLoadedChunks) {
            forceLoadedChunks.clear();
            forceLoadedChunks.addAll(chunks);
        }
    }

    // ─── 渲染事件 ───────────────────────────────────────────────────

    /**
     * 在 {@link RenderLevelStageEvent.Stage#AFTER_TRANSLUCENT_BLOCKS} 阶段
     * 为所有强加载区块渲染半透明覆盖层。
     */
    @SubscribeEvent
    public void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once per render stage. Drawing only at this stage keeps the quads from
        // being emitted several times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        // 快照当前集合，避免在渲染过程中被修改
        Set<ChunkPos> chunks;
        synchronized (forceLoadedChunks) {
            // If no chunks are tracked, it returns before any render state changes, so there is
            // nothing to restore.
            if (forceLoadedChunks.isEmpty()) return;
            // The copy is drawn outside the lock, so a packet arriving mid-frame waits only for
            // the copy, not the whole draw.
            chunks = new HashSet<>(forceLoadedChunks);
        }

        PoseStack poseStack = event.getPoseStack();
        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth testing off, the overlay shows through terrain at any distance or height. The
        // order of state changes is reversed at the end to restore normal rendering.
        RenderSystem.disableDepthTest();
        RenderSystem.disableCull();

        // The push here is matched by the pop after drawing, so the pose stack reaches later
        // renderers as it arrived.
        poseStack.m_85836_();
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        for (ChunkPos pos : chunks) {
            // The quad spans the chunk's block-space bounds. For chunk (2, -1) that is x 32 to 48
            // and z -16 to 0.
            float x0 = pos.m_45604_();
            float z0 = pos.m_45605_();
            float x1 = x0 + 16.0f;
            float z1 = z0 + 16.0f;
            float y = HIGHLIGHT_Y;

            // 四个顶点（正面）
            builder.m_5483_(x0, y, z1).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
            builder.m_5483_(x1, y, z1).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
            builder.m_5483_(x1, y, z0).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
            builder.m_5483_(x0, y, z0).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();

            // 四个顶点（背面，保证从底部也可见）
            builder.m_5483_(x0, y, z0).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
            builder.m_5483_(x1, y, z0).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
            builder.m_5483_(x1, y, z1).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
            builder.m_5483_(x0, y, z1).m_6122_(COLOR_R, COLOR_G, COLOR_B, COLOR_A).m_5752_();
        }

        // Every queued quad, two per chunk, is drawn in this single call.
        tesselator.m_85914_();

        poseStack.m_85849_();
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    // ─── 公共查询 API ───────────────────────────────────────────────

    /**
     * Get the current set of highlighted chunks.
     * Returns an unmodifiable snapshot.
     */
    public static Set<ChunkPos> getForceLoadedChunks() {
        synchronized (forceLoadedChunks) {
            // Callers get a read-only copy, so later pushes to the live set do not change what
            // they hold.
            return Collections.unmodifiableSet(new HashSet<>(forceLoadedChunks));
        }
    }

    /**
     * Check if a specific chunk is currently highlighted.
     */
    public static boolean isHighlighted(ChunkPos pos) {
        synchronized (forceLoadedChunks) {
            return forceLoadedChunks.contains(pos);
        }
    }
}
