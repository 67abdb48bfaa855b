/*
 * Registers one command tree under alneren when Forge posts its command-registration event. Summon
 * offers three fixed mob types, and each takes up to four optional non-negative resistance values
 * that are written to the mob's persistent data. Health is read from Config through an IntSupplier
 * each time the command runs, so reloaded config values apply without registering again. Loot add,
 * remove and xp pass entity and item ids as strings to the LootManager singleton, and report turns
 * the changed flag into result 0 or 1.
 */
package com.alneren.alneren;

import com.alneren.alneren.loot.LootManager;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.IntSupplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** /alneren summon spawns whiteboard mobs with configured health and resistances; /alneren loot edits LootManager's rules. */
@Mod.EventBusSubscriber(modid = AlneRen.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AlneRenCommand {

    /** Optional summon arguments, and the persistent data keys SummonResistanceHandler reads. */
    private static final String[] RESIST_ARGS = {"physResist", "magicResist", "goetyMagicResist", "ironSpellResist"};
    /**
     * Kept in step with RESIST_ARGS: the value typed for RESIST_ARGS[i] is stored under
     * RESIST_KEYS[i], so both arrays must keep the same order and length.
     */
    private static final String[] RESIST_KEYS = {"HC_PhysResist", "HC_MagicResist", "HC_GoetyMagicResist", "HC_IronSpellResist"};

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The requires predicate sits on the root literal, so it covers every subcommand. Leaving
        // out chance calls addLoot with 100, and chance only parses from 1 to 100. The xp value
        // takes any integer, negatives included.
        event.getDispatcher().register(Commands.m_82127_("alneren")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("summon")
                .then(summon("smite", EntityType.f_20501_, () -> Config.summonSmiteHealth))
                .then(summon("bane_of_arthropods", EntityType.f_20479_, () -> Config.summonBaneOfArthropodsHealth))
                .then(summon("villager", EntityType.f_20492_, () -> Config.summonVillagerHealth)))
            .then(Commands.m_82127_("loot")
                .then(Commands.m_82127_("add").then(id("entity").then(id("item")
                    .executes(ctx -> addLoot(ctx, 100))
                    .then(Commands.m_82129_("chance", IntegerArgumentType.integer(1, 100))
                        .executes(ctx -> addLoot(ctx, IntegerArgumentType.getInteger(ctx, "chance")))))))
                .then(Commands.m_82127_("remove").then(id("entity").then(id("item").executes(ctx -> report(ctx,
                    LootManager.getInstance().removeItem(id(ctx, "entity"), id(ctx, "item")), "已移除 " + id(ctx, "item"))))))
                .then(Commands.m_82127_("xp").then(id("entity")
                    .then(Commands.m_82127_("reset").executes(ctx -> {
                        LootManager.getInstance().resetXP(id(ctx, "entity"));
                        // resetXP returns nothing, so reset always reports success.
                        return report(ctx, true, "已恢复默认经验");
                    }))
                    .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                        .executes(ctx -> setXP(ctx, false))
                        .then(Commands.m_82127_("levels").executes(ctx -> setXP(ctx, true))))))));
    }

    /** Every resist argument is optional, so each depth of the chain runs the command. */
    private static LiteralArgumentBuilder<CommandSourceStack> summon(String name, EntityType<? extends LivingEntity> type, IntSupplier health) {
        ArgumentBuilder<CommandSourceStack, ?> resists = null;
        // Builds the chain from the last argument back, and each new node takes the chain built so
        // far as its child: i = 4 makes ironSpellResist, and i = 3 makes goetyMagicResist holding
        // it, until physResist heads the chain. Each node's given is the number of leading
        // resistances typed.
        for (int i = RESIST_ARGS.length; i > 0; i--) {
            // A copy the lambda can capture, since the loop variable changes.
            int given = i;
            ArgumentBuilder<CommandSourceStack, ?> arg = Commands.m_82129_(RESIST_ARGS[i - 1], IntegerArgumentType.integer(0))
                .executes(ctx -> summon(ctx, name, type, health.getAsInt(), given));
            resists = resists == null ? arg : arg.then(resists);
        }
        // The bare mob name runs with given 0, so all four resistances are stored as 0.
        return Commands.m_82127_(name).executes(ctx -> summon(ctx, name, type, health.getAsInt(), 0)).then(resists);
    }

    private static int summon(CommandContext<CommandSourceStack> ctx, String name, EntityType<? extends LivingEntity> type, int health, int given) {
        LivingEntity entity = type.m_20615_(ctx.getSource().m_81372_());
        entity.m_20219_(ctx.getSource().m_81371_());
        // Max health passes RangedAttribute.sanitizeValue, which bypassHealthCap lifts above 1024.
        entity.m_21051_(Attributes.f_22276_).m_22100_(health);
        entity.m_21153_(entity.m_21233_());
        StringBuilder resists = new StringBuilder();
        for (int i = 0; i < RESIST_KEYS.length; i++) {
            // Resistances past the typed count are never looked up in the context and are stored
            // as 0. For example, "summon smite 50 20" gives given 2, stores 50, 20, 0 and 0, and
            // the message shows 50/20/0/0.
            int value = i < given ? IntegerArgumentType.getInteger(ctx, RESIST_ARGS[i]) : 0;
            entity.getPersistentData().m_128405_(RESIST_KEYS[i], value);
            resists.append(i == 0 ? "" : "/").append(value);
        }
        ctx.getSource().m_81372_().m_7967_(entity);
        ctx.getSource().m_288197_(() -> Component.m_237113_("[召唤] " + name + " 生命值 " + (int) entity.m_21223_() + "，抗性 " + resists), true);
        return 1;
    }

    /**
     * The command yields result 0 whenever addItem answers false.
     */
    private static int addLoot(CommandContext<CommandSourceStack> ctx, int chance) {
        boolean changed = LootManager.getInstance().addItem(id(ctx, "entity"), id(ctx, "item"), chance);
        return report(ctx, changed, "已添加 " + id(ctx, "item") + "，概率 " + chance + "%");
    }

    /**
     * setXP returns nothing, so this always succeeds. levels is true only when the trailing levels
     * literal was typed.
     */
    private static int setXP(CommandContext<CommandSourceStack> ctx, boolean levels) {
        int value = IntegerArgumentType.getInteger(ctx, "value");
        LootManager.getInstance().setXP(id(ctx, "entity"), value, levels);
        return report(ctx, true, "经验设为 " + value + (levels ? " 级" : " 点"));
    }

    private static int report(CommandContext<CommandSourceStack> ctx, boolean changed, String message) {
        if (!changed) {
            ctx.getSource().m_81352_(Component.m_237113_("[掉落物] " + id(ctx, "entity") + " 未发生变化"));
            return 0;
        }
        ctx.getSource().m_288197_(() -> Component.m_237113_("[掉落物] " + id(ctx, "entity") + " " + message), true);
        return 1;
    }

    private static RequiredArgumentBuilder<CommandSourceStack, ResourceLocation> id(String name) {
        return Commands.m_82129_(name, ResourceLocationArgument.m_106984_());
    }

    /**
     * Ids parse as resource locations but are passed on in their toString form, such as
     * minecraft:villager, and LootManager keys on those strings.
     */
    private static String id(CommandContext<CommandSourceStack> ctx, String name) {
        return ResourceLocationArgument.m_107011_(ctx, name).toString();
    }
}
