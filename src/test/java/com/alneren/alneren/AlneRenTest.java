/*
 * Runs the mod end to end on the stub classes. The static block clears the config and loot files,
 * registers a plain Item as goety:brew, loads the mod, and makes one server and one player. Tests
 * then work through posted Forge events, dispatched commands and direct calls. Every test shares
 * that server, player and the static Config fields, so a test that flips bypassAllEnchantLimits or
 * bypassHealthCap sets it back. Helpers return what the mod left behind: an event's amount, a
 * command's result, drawn vertices or captured stdout.
 */
package com.alneren.alneren;

import static org.junit.jupiter.api.Assertions.*;

import com.alneren.alneren.loot.LootManager;
import com.alneren.alneren.client.ClientChunkHighlightHandler;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.io.*;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** Plays the game: loads the mod beside an item goety:brew, posts Minecraft's events and runs commands as Dev. */
class AlneRenTest {

    static final Path CONFIG = Path.of("config/alneren-common.toml");
    static final Item BREW = new Item();
    static final MinecraftServer SERVER;
    static final Player DEV;

    static {
        try {
            // Deleting both files first makes loading write fresh defaults, which the config test
            // counts, and leaves loot rules empty.
            Files.deleteIfExists(CONFIG);
            Files.deleteIfExists(CONFIG.resolveSibling("alneren-loot.json"));
            Registry.register(BuiltInRegistries.f_257033_, "goety:brew", BREW);
            ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            // A failure here stops the class from initialising, so every test in it fails.
            throw new ExceptionInInitializerError(e);
        }
        SERVER = new MinecraftServer();
        DEV = SERVER.getPlayer();
    }

    @Test
    void configIsWrittenWithDefaultsAndReadAgain() throws Exception {
        String toml = Files.readString(CONFIG);
        // The written defaults must hold exactly six plain key = value lines whose value is 255,
        // true or 10000.
        assertEquals(6, toml.lines().filter(line -> line.matches("\\w+ = (255|true|10000)")).count());
        Files.writeString(CONFIG, toml.replace("maxEnchantLevel = 255", "maxEnchantLevel = 100"));
        ModLoader.loadConfigs();
        assertEquals(100, Config.maxEnchantLevel);
        // The original text is restored and reloaded so later tests see maxEnchantLevel 255 again.
        Files.writeString(CONFIG, toml);
        ModLoader.loadConfigs();
    }

    @Test
    void infiniteItemIsMarkedAndComesBack() {
        ItemStack infinite = new ItemStack(Items.DIAMOND, 1);
        infinite.m_41784_().m_128379_("Infinite", true);
        assertEquals(List.of("无限饮用"), tooltip(infinite));
        assertEquals(List.of(), tooltip(new ItemStack(Items.DIAMOND, 1)));
        // The infinite stack comes back with count 1 even though use took one away. For the plain
        // stack the result stays EMPTY.
        assertEquals(1, use(infinite).m_41613_());
        assertSame(ItemStack.EMPTY, use(new ItemStack(Items.DIAMOND, 1)));
    }

    @Test
    void strongBrewTooltipIsRebuilt() {
        // Amplifier 5 shows as level 6, and 200 ticks shows as 10s, replacing every line after the
        // first. At amplifier 4 the tooltip is left as given.
        assertEquals(List.of("Brew", "minecraft:speed 6 (10s)"), tooltip(potion(BREW, 5), "Brew", "Goety"));
        assertEquals(List.of("Brew", "Goety"), tooltip(potion(BREW, 4), "Brew", "Goety"));
    }

    @Test
    void commandBoundItemRunsOncePerTick() {
        ItemStack bound = new ItemStack(Items.DIAMOND, 2);
        bound.m_41784_().m_128359_("HCBoundCommand", "alneren loot xp minecraft:bat 1");
        DEV.setItemInHand(bound);
        Player guest = new ServerPlayer(SERVER.overworld(), "Guest") { public int getPermissionLevel() { return 0; } };
        guest.setItemInHand(bound);
        String out = output(() -> {
            // The first click runs the bound command and cancels the event.
            assertTrue(post(new PlayerInteractEvent.RightClickItem(DEV)).isCanceled());
            post(new PlayerInteractEvent.RightClickItem(DEV));
            post(new PlayerInteractEvent.RightClickItem(guest));
            SERVER.tick();
            bound.m_41783_().m_128379_("HCConsumeCommand", true);
            post(new PlayerInteractEvent.RightClickItem(DEV));
        });
        // Splitting on the success line followed by the item's log line leaves three pieces, so
        // exactly two runs happened: the first DEV click and the click after the tick. The repeat
        // click in the same tick and the guest's click add none.
        assertEquals(3, out.split("经验设为 1 点\n\\[\\w+] \\[命令物品] 已执行: /alneren", -1).length);
        // With HCConsumeCommand set, the second run took one of the two items.
        assertEquals(1, bound.m_41613_());
        assertTrue(post(new PlayerInteractEvent.RightClickBlock(DEV)).isCanceled());
        bound.m_41783_().m_128359_("HCBoundCommand", "");
        SERVER.tick();
        // With an empty HCBoundCommand, a click after the tick is no longer cancelled.
        assertFalse(post(new PlayerInteractEvent.RightClickItem(DEV)).isCanceled());
    }

    @Test
    void resistancesReduceDamage() {
        LivingEntity target = EntityType.f_20501_.m_20615_(SERVER.overworld());
        // A fresh zombie has no resistance data, so the 10-point magic hit passes unchanged.
        assertEquals(10, hurt(target, true));
        for (String key : List.of("HC_PhysResist", "HC_MagicResist", "HC_GoetyMagicResist")) target.getPersistentData().m_128405_(key, 50);
        target.getPersistentData().m_128405_("HC_IronSpellResist", 2);
        assertEquals(List.of(5f, 0.5f), List.of(hurt(target, false), hurt(target, true)));
        target.getPersistentData().m_128405_("HC_IronSpellResist", 9);
        assertEquals(0, hurt(target, true));
    }

    @Test
    void forceloadedChunksAreHighlighted() {
        run("forceload add 0 0");
        run("forceload add 40 40");
        // Block 40 lies in chunk 2, so the second square spans 32 to 48. Each forced chunk gives
        // eight vertices but four distinct x z corners.
        assertEquals("16 [0 0, 0 16, 16 0, 16 16, 32 32, 32 48, 48 32, 48 48]", corners());
        new ClientChunkHighlightHandler().accept(Set.of());
        run("forceload add 0 0");
        // After the client set is replaced by an empty one, adding an already forced chunk again
        // draws nothing; only the remove below brings the other chunk back.
        assertEquals("0 []", corners());
        run("forceload remove 0 0");
        assertEquals("8 [32 32, 32 48, 48 32, 48 48]", corners());
    }

    @Test
    void enchantLevelCapFollowsConfig() {
        DEV.setItemInHand(new ItemStack(Items.DIAMOND_SWORD, 1));
        run("enchant @s minecraft:sharpness 300");
        assertEquals(300, DEV.m_21205_().m_41783_().m_128451_("minecraft:sharpness"));
        Config.bypassAllEnchantLimits = false;
        assertEquals(1, run("enchant @s minecraft:sharpness 255"));
        String out = output(() -> run("enchant @s minecraft:sharpness 256"));
        // Restored before the assertion, so a failing check cannot leave the flag off for later
        // tests.
        Config.bypassAllEnchantLimits = true;
        assertTrue(out.contains("maximum level of 255"), out);
    }

    @Test
    void itemAndNonPlayerSelectors() {
        run("kill @!");
        SERVER.overworld().m_7967_(EntityType.f_20501_.m_20615_(SERVER.overworld()));
        for (int i = 0; i < 2; i++) SERVER.overworld().m_7967_(new ItemEntity(SERVER.overworld(), 0, 0, 0, new ItemStack(Items.DIAMOND, 1)));
        // After the first kill, the world holds DEV, one zombie and two item entities. @i counts
        // the items, @! counts every non-player including the items, @e adds DEV, and @x fails to
        // parse.
        assertEquals(List.of(2, 1, 3, 4, -1), List.of(select("@i"), select("@i[limit=1]"), select("@!"), select("@e"), select("@x")));
        SuggestionsBuilder suggestions = new SuggestionsBuilder();
        EntitySelectorParser.fillSelectorSuggestions(suggestions);
        assertEquals(List.of("@p", "@a", "@r", "@s", "@e", "@i", "@!"), suggestions.build());
        assertEquals(3, run("kill @!"));
        assertTrue(DEV.m_6084_());
    }

    @Test
    void infinitePotionSetsAmplifiersAndStays() {
        DEV.m_21153_(2);
        ItemStack potion = PotionUtils.m_43552_(new ItemStack(Items.POTION, 1),
                List.of(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 0), new MobEffectInstance(MobEffects.HEAL, 1, 0)));
        potion.m_41783_().m_128379_("Infinite", true);
        potion.m_41783_().m_128385_("HCAmplifiers", new int[] {7, 1, 2});
        ItemStack kept = Items.POTION.finishUsingItem(potion, DEV.m_9236_(), DEV);
        // Speed reads amplifier 1 and health goes from 2 to 18, so the entries 1 and 2 took effect
        // and 7 did not.
        assertEquals(List.of(Items.POTION, 1, 1, 18f), List.of(kept.m_41720_(), kept.m_41613_(), DEV.getEffect(MobEffects.MOVEMENT_SPEED).m_19564_(), DEV.m_21223_()));
        // Without the Infinite tag, the potion leaves a glass bottle.
        assertSame(Items.GLASS_BOTTLE, Items.POTION.finishUsingItem(potion(Items.POTION, 0), DEV.m_9236_(), DEV).m_41720_());
    }

    @Test
    void potionWithOnlyCustomEffectsIsNamedPotion() {
        assertEquals("item.minecraft.potion", Items.POTION.getDescriptionId(potion(Items.POTION, 0)));
        assertEquals("item.minecraft.potion.effect.empty", Items.POTION.getDescriptionId(new ItemStack(Items.POTION, 1)));
    }

    @Test
    void maxHealthCapFollowsConfig() {
        AttributeInstance health = new AttributeInstance(Attributes.f_22276_), armor = new AttributeInstance(Attributes.ARMOR);
        health.m_22100_(10000);
        armor.m_22100_(100);
        Config.bypassHealthCap = false;
        assertEquals(1024, health.m_22135_());
        Config.bypassHealthCap = true;
        health.m_22100_(-5);
        // With the bypass on, only the upper limit is lifted: -5 still rises to 1, and armor stays
        // capped at 30.
        assertEquals(List.of(1.0, 30.0), List.of(health.m_22135_(), armor.m_22135_()));
    }

    @Test
    void summonSpawnsMobsWithHealthAndResistances() {
        run("alneren summon smite 50 20 10 3");
        LivingEntity zombie = last();
        zombie.m_6469_(zombie.m_269291_().m_269264_(), 100);
        // The default summon health is 10000, and 50 physical resistance halves the 100-point hit,
        // which leaves 9950.
        assertEquals(List.of(EntityType.f_20501_, 9950f, 3), List.of(zombie.m_6095_(), zombie.m_21223_(), zombie.getPersistentData().m_128451_("HC_IronSpellResist")));
        run("alneren summon bane_of_arthropods");
        assertSame(EntityType.f_20479_, last().m_6095_());
        run("alneren summon villager");
        assertSame(EntityType.f_20492_, last().m_6095_());
        // -1 is below the resistance minimum of 0, so parsing fails and the result is 0.
        assertEquals(0, run("alneren summon smite -1"));
        assertEquals(3, run("kill @!"));
    }

    @Test
    void lootCommandsChangeDropsAndExperienceAndAreSaved() throws Exception {
        run("alneren loot add minecraft:villager minecraft:diamond");
        run("alneren loot add minecraft:villager minecraft:no_such_item");
        // Only the diamond drops; the unknown item id adds no item entity.
        assertEquals(1, villagerDrops());
        assertEquals(1, run("alneren loot remove minecraft:villager minecraft:diamond"));
        assertEquals(0, villagerDrops());
        assertEquals(0, run("alneren loot remove minecraft:villager minecraft:diamond"));
        // 150 is outside chance's 1 to 100 range, so nothing is added.
        assertEquals(0, run("alneren loot add minecraft:villager minecraft:diamond 150"));
        LivingEntity villager = EntityType.f_20492_.m_20615_(SERVER.overworld());
        run("alneren loot xp minecraft:villager 2 levels");
        // Two levels give 16 points, the 7 + 9 it takes to climb from level 0 to level 2.
        assertEquals(16, xp(villager));
        run("alneren loot xp minecraft:villager -3");
        assertEquals(0, xp(villager));
        Constructor<LootManager> read = LootManager.class.getDeclaredConstructor();
        read.setAccessible(true);
        // A second instance built through the private constructor reads the saved file, which
        // keeps the raw -3 even though the drop was clamped to 0.
        assertEquals(-3, read.newInstance().getXPOverride("minecraft:villager").value);
        Files.writeString(CONFIG.resolveSibling("alneren-loot.json"), "{");
        // An unreadable loot file loads with no override.
        assertNull(read.newInstance().getXPOverride("minecraft:villager"));
        run("alneren loot xp minecraft:villager reset");
        // Reset removes the override, so the event's own 5 comes through.
        assertEquals(5, xp(villager));
    }

    static int run(String command) {
        return SERVER.m_129892_().m_230957_(DEV.m_20203_(), command);
    }

    static <E extends Event> E post(E event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    static int xp(LivingEntity entity) {
        // Starts from 5, so a result other than 5 shows an override applied.
        return post(new LivingExperienceDropEvent(entity, 5)).getDroppedExperience();
    }

    static float hurt(LivingEntity target, boolean magic) {
        // Posts a 10-point hit; magic picks m_269425_, otherwise m_269264_ from the entity's
        // damage sources.
        return post(new LivingHurtEvent(target, magic ? target.m_269291_().m_269425_() : target.m_269291_().m_269264_(), 10)).getAmount();
    }

    static ItemStack potion(Item item, int speedAmplifier) {
        return PotionUtils.m_43552_(new ItemStack(item, 1), List.of(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, speedAmplifier)));
    }

    static int select(String selector) {
        try {
            return new EntitySelectorParser(new StringReader(selector)).m_121377_().m_121160_(DEV.m_20203_()).size();
        } catch (Exception e) {
            // Any parse or selection failure gives -1, which keeps an unknown selector apart from
            // an empty match.
            return -1;
        }
    }

    static LivingEntity last() {
        // Expects the newest entity last in that list and living, so call it right after a summon.
        List<Entity> entities = (List<Entity>) SERVER.overworld().m_8583_();
        return (LivingEntity) entities.get(entities.size() - 1);
    }

    static List<String> tooltip(ItemStack stack, String... lines) {
        List<Component> tooltip = new ArrayList<>();
        for (String line : lines) tooltip.add(Component.m_237113_(line));
        post(new ItemTooltipEvent(stack, tooltip));
        return tooltip.stream().map(Component::getString).toList();
    }

    /**
     * Posts Start, takes one item off with m_41774_(1), then posts Finish with EMPTY as its
     * result, and returns whatever result the mod left.
     */
    static ItemStack use(ItemStack stack) {
        post(new LivingEntityUseItemEvent.Start(DEV, stack));
        stack.m_41774_(1);
        return post(new LivingEntityUseItemEvent.Finish(DEV, stack, ItemStack.EMPTY)).getResultStack();
    }

    static int villagerDrops() {
        SERVER.overworld().m_7967_(EntityType.f_20492_.m_20615_(SERVER.overworld()));
        // kill @! kills the villager so its loot drops; kill @i then returns how many item
        // entities there were.
        run("kill @!");
        return run("kill @i");
    }

    static String corners() {
        // Renders one frame, then reports the vertex count and the distinct x z pairs. y is
        // dropped, and the TreeSet sorts the pairs as text.
        Minecraft.m_91087_().f_91063_.render();
        Set<String> corners = new TreeSet<>();
        for (double[] v : Tesselator.m_85913_().drawn) corners.add((int) v[0] + " " + (int) v[2]);
        return Tesselator.m_85913_().drawn.size() + " " + corners;
    }

    static String output(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        // Output is captured as UTF-8 so the Chinese messages compare as written.
        action.run();
        System.setOut(out);
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
