/*
 * Declares a Forge common config spec and mirrors its values into plain static fields. Every entry
 * is defined on one shared builder, and SPEC is built from that builder afterwards. onLoad runs on
 * the mod bus for each ModConfigEvent and copies every value into the public statics, which the
 * rest of the code reads without calling get().
 */
package com.alneren.alneren;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * The config class is used with the Forge config spec builder so the command can read user defined values at runtime.
 */
@Mod.EventBusSubscriber(modid = AlneRen.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Static fields initialise top to bottom, so each define below adds to this builder before
     * SPEC is built from it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Values outside 1..255 are rejected and replaced by the default when the file is loaded.
     */
    public static final ForgeConfigSpec.IntValue MAX_ENCHANT_LEVEL = BUILDER
            .comment("Maximum enchantment level allowed via the /enchant command.",
                     "Vanilla caps most enchantments between 1-5; this removes that limit.",
                     "Default: 255 (matching the practical Minecraft max level cap)")
            .defineInRange("maxEnchantLevel", 255, 1, 255);

    public static final ForgeConfigSpec.BooleanValue BYPASS_ALL_ENCHANT_LIMITS = BUILDER
            .comment("If true, completely bypass all enchantment level validation.",
                     "If false, only extend the max level up to maxEnchantLevel.",
                     "Default: true")
            .define("bypassAllEnchantLimits", true);

    /**
     * The three health entries share the same range of 1 to Integer.MAX_VALUE with a default of
     * 10000, so zero or a negative health can never be configured.
     */
    public static final ForgeConfigSpec.IntValue SUMMON_SMITE_HEALTH = BUILDER
            .comment("Health of the zombie spawned by /alneren summon smite.",
                     "This mob is intended as a whiteboard undead target for damage testing.",
                     "Default: 10000")
            .defineInRange("summonSmiteHealth", 10000, 1, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.IntValue SUMMON_BANE_OF_ARTHROPODS_HEALTH = BUILDER
            .comment("Health of the spider spawned by /alneren summon bane_of_arthropods.",
                     "This mob is intended as a whiteboard arthropod target for damage testing.",
                     "Default: 10000")
            .defineInRange("summonBaneOfArthropodsHealth", 10000, 1, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.IntValue SUMMON_VILLAGER_HEALTH = BUILDER
            .comment("Health of the villager spawned by /alneren summon villager.",
                     "This mob is intended as a whiteboard neutral target for damage testing.",
                     "Default: 10000")
            .defineInRange("summonVillagerHealth", 10000, 1, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.BooleanValue BYPASS_HEALTH_CAP = BUILDER
            .comment("If true, bypass the vanilla 1024 max health cap for mobs summoned via",
                     "/alneren summon, allowing health values up to Integer.MAX_VALUE.",
                     "Set to false if another mod already handles this to avoid conflicts.",
                     "Default: true")
            .define("bypassHealthCap", true);

    /**
     * This must stay after every define. A value defined after build would not be part of SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These mirrors hold Java defaults (0 and false) until onLoad first runs, so code that reads
     * them earlier sees those values.
     */
    public static int maxEnchantLevel;
    public static boolean bypassAllEnchantLimits;
    public static int summonSmiteHealth;
    public static int summonBaneOfArthropodsHealth;
    public static int summonVillagerHealth;
    public static boolean bypassHealthCap;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The handler does not check which config fired the event; it rereads every value on load
        // and on reload alike.
        maxEnchantLevel = MAX_ENCHANT_LEVEL.get();
        bypassAllEnchantLimits = BYPASS_ALL_ENCHANT_LIMITS.get();
        summonSmiteHealth = SUMMON_SMITE_HEALTH.get();
        summonBaneOfArthropodsHealth = SUMMON_BANE_OF_ARTHROPODS_HEALTH.get();
        summonVillagerHealth = SUMMON_VILLAGER_HEALTH.get();
        bypassHealthCap = BYPASS_HEALTH_CAP.get();
    }

}
