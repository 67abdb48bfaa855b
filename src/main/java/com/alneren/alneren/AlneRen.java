/*
 * Wires up the mod and handles three item behaviours through Forge events. The constructor
 * attaches commonSetup to the mod bus, registers this instance on the game bus, registers the
 * common config and calls packet registration. Potion tooltips for the goety brew item are rebuilt
 * whenever any effect amplifier exceeds 4. Stacks tagged Infinite are copied when their use
 * starts, and that copy becomes the result when use finishes. Stacks holding an HCBoundCommand
 * string run that command as the player on right-click. Both UUID-keyed maps belong to this
 * instance, so the handlers depend on the one instance registered here.
 */
package com.alneren.alneren;

import com.alneren.alneren.network.ModNetwork;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * The {@code @Mod} value should match the modId entry in the META-INF/mods.toml file.
 * AlneRen: Removes Minecraft's enchantment level cap, allowing commands
 * like /enchant to apply levels up to the configured maximum.
 */
@Mod(AlneRen.MODID)
public class AlneRen {

    public static final String MODID = "alneren";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The constructor for the mod class.
     */
    public AlneRen(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        modEventBus.addListener(this::commonSetup);

        // Registering the instance, not the class, is what lets the non-static @SubscribeEvent
        // methods below receive game events and share the two maps.
        MinecraftForge.EVENT_BUS.register(this);

        // Config values are copied into Config's statics only when ModConfigEvent fires, so the
        // log lines in commonSetup and onServerStarting print whatever the loaded config holds at
        // that moment.
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register network packets
        ModNetwork.registerPackets();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("AlneRen mod initializing - enchantment level limits removed!");
        LOGGER.info("Max enchantment level configured to: {}", Config.maxEnchantLevel);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("AlneRen active - /enchant command can now apply levels up to {}", Config.maxEnchantLevel);
    }

    // ========== 无限饮用功能 ==========

    /**
     * 为带有 NBT "Infinite" 标签的可饮用物品在提示栏添加 "无限饮用" 文字
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Goety 魔药瓶：在原生渲染基础上进行简化
        Item brewItem = getBrewItem();
        // The brew item is null when the goety registry entry does not exist, and then this whole
        // branch is skipped.
        if (brewItem != null && stack.m_150930_(brewItem)) {
            List<MobEffectInstance> customEffects = PotionUtils.m_43571_(stack);
            // The tooltip is rebuilt only when the stack has custom effects and at least one of
            // them is strong enough. A brew whose effects are all level V or lower keeps its
            // tooltip unchanged.
            if (!customEffects.isEmpty() && hasHighAmplifier(customEffects)) {
                List<Component> tooltip = event.getToolTip();

                // 移除 Goety 已添加的非名字行
                while (tooltip.size() > 1) {
                    // Trimming from the end keeps index 0, the item name, and drops every other
                    // line the tooltip already holds. An Infinite line added by this method is
                    // appended afterwards, so it survives.
                    tooltip.remove(tooltip.size() - 1);
                }

                // 用原生方法渲染效果行（处理所有效果类型、持续时间、属性修饰符等）
                // 保留第一行（名字）+ 原生效果行
                PotionUtils.m_257410_(customEffects, tooltip, 1.0f);
            }
        }

        // 无限饮用物品标记
        if (stack.m_41782_() && stack.m_41783_().m_128471_("Infinite")) {
            // This check runs after the brew branch and is independent of it, so an Infinite brew
            // gets both the rebuilt effect lines and this line.
            event.getToolTip().add(Component.m_237113_("无限饮用").m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }

    // 快照存储：UUID -> 开始使用时的物品副本
    private final Map<UUID, ItemStack> infiniteItemSnapshots = new HashMap<>();

    /**
     * 拦截开始使用物品事件，如果物品有无限饮用标签，则记忆其快照
     */
    @SubscribeEvent
    public void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        ItemStack stack = event.getItem();
        // Only stacks that carry a tag with a true Infinite boolean are remembered. The copy is
        // taken before the use consumes or changes the stack.
        if (!stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_("Infinite")) {
            // The snapshot is keyed by entity UUID, so a later start by the same entity overwrites
            // it.
            infiniteItemSnapshots.put(event.getEntity().m_20148_(), stack.m_41777_());
        } else {
            // 清除中断使用时残留的旧快照
            infiniteItemSnapshots.remove(event.getEntity().m_20148_());
        }
    }

    /**
     * 拦截使用物品完成事件：如果物品有无限饮用标签，则返回初始快照
     * 实现无限使用（食物/药水/成长药水/精灵球等都会还原）
     */
    @SubscribeEvent
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        UUID uuid = event.getEntity().m_20148_();
        // Removing rather than reading keeps each snapshot good for exactly one finish. A finish
        // without a matching start finds null and leaves the result alone.
        ItemStack snapshot = infiniteItemSnapshots.remove(uuid);
        if (snapshot != null && !snapshot.m_41619_()) {
            // The result becomes the pre-use copy, so a drink or food comes back unchanged instead
            // of being replaced by its leftover item.
            event.setResultStack(snapshot);
        }
    }

    // 防重复执行：记录上次执行时的游戏刻，同一刻内只执行一次
    private final Map<UUID, Long> lastCommandExecutionTick = new HashMap<>();

    // Goety 魔药瓶物品 ID（延迟解析并缓存）
    private static final ResourceLocation GOETY_BREW_ID = new ResourceLocation("goety", "brew");
    private static Item cachedBrewItem = null;
    /**
     * This separate flag caches a failed lookup too: once the entry is found missing, later calls
     * return null without querying the registry again.
     */
    private static boolean brewLookedUp = false;

    private static Item getBrewItem() {
        if (!brewLookedUp) {
            cachedBrewItem = BuiltInRegistries.f_257033_.m_6612_(GOETY_BREW_ID).orElse(null);
            brewLookedUp = true;
        }
        return cachedBrewItem;
    }

    private static boolean hasHighAmplifier(List<MobEffectInstance> effects) {
        for (MobEffectInstance e : effects) {
            // Amplifier 0 is level I, so > 4 means level VI or higher. An amplifier of 5 returns
            // true, while 4 (level V) does not.
            if (e.m_19564_() > 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拦截手持右键事件，处理命令绑定
     */
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        handleCommandBinding(event);
    }

    /**
     * 阻止绑定命令物品在方块上被使用（不触发方块交互，也不放置方块）
     */
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The bound-command check runs only on the server side. The cancel here stops block use
        // and placement, and it never runs the command itself.
        if (event.getLevel().m_5776_()) {
            return;
        }
        ItemStack stack = event.getItemStack();
        if (!stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128441_("HCBoundCommand")) {
            event.setCanceled(true);
        }
    }

    /**
     * 为绑定命令物品执行所存储的命令
     */
    private void handleCommandBinding(PlayerInteractEvent event) {
        // Commands run only on the server. On the client this returns early, and the event is not
        // cancelled there.
        if (event.getLevel().m_5776_()) {
            return;
        }

        ItemStack stack = event.getItemStack();

        // 仅处理包含命令绑定的物品
        if (stack.m_41619_() || !stack.m_41782_() || !stack.m_41783_().m_128441_("HCBoundCommand")) {
            return;
        }

        String command = stack.m_41783_().m_128461_("HCBoundCommand");
        // A present but empty HCBoundCommand value counts as unbound, and the event proceeds
        // normally.
        if (command.isEmpty()) {
            return;
        }

        if (event.getEntity() instanceof ServerPlayer player) {
            // 防重复：同一游戏刻内只执行一次
            long gameTime = player.m_284548_().m_46467_();
            // A right-click can raise this event more than once in a single game tick. Comparing
            // to the stored tick lets only the first one through. The default of -1 never equals a
            // game time, so a player's first use always runs.
            if (gameTime == lastCommandExecutionTick.getOrDefault(player.m_20148_(), -1L)) {
                return;
            }
            lastCommandExecutionTick.put(player.m_20148_(), gameTime);

            // 阻止原版交互处理
            event.setCanceled(true);

            // 以玩家自身的权限执行命令
            player.m_20194_().m_129892_().m_230957_(
                player.m_20203_(),
                command
            );

            // 若一次性使用模式已启用，消耗一个物品
            if (stack.m_41782_() && stack.m_41783_().m_128471_("HCConsumeCommand")) {
                // HCConsumeCommand makes the item single-use. Shrinking by one happens after the
                // command runs, so the command fires even on the last item.
                stack.m_41774_(1);
            }

            // 向玩家发送反馈
            player.m_213846_(
                Component.m_237119_()
                    .m_7220_(Component.m_237113_("[命令物品] 已执行: /").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_(command).m_130940_(ChatFormatting.WHITE))
            );
        }
    }
}
