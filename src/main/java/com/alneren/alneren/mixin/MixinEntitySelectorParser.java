/*
 * Adds two selectors to entity selector parsing: @i matches ItemEntity instances and @! matches
 * any entity that is not a Player. Both also require m_6084_() to be true. The head injection
 * peeks at the character after '@'. For 'i' or '!' it consumes that character, sets the shadowed
 * parser state and predicate, and parses an optional bracketed option list with m_121317_. It then
 * cancels, so the vanilla parseSelector body never runs. Any other character leaves the reader
 * untouched for vanilla. A tail injection appends both selectors to the suggestion list.
 */
package com.alneren.alneren.mixin;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.function.Predicate;

import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntitySelectorParser.class)
public abstract class MixinEntitySelectorParser {

    @Shadow
    private StringReader f_121201_; // reader

    @Shadow
    private int f_121203_; // maxResults

    @Shadow
    private boolean f_121204_;

    @Shadow
    private boolean f_121189_;

    @Shadow
    private Predicate<Entity> f_121170_; // predicate

    @Shadow
    abstract void m_121317_() throws CommandSyntaxException;

    @Shadow
    abstract void m_121229_();

    @Shadow
    abstract EntitySelector m_121230_();

    @Inject(method = "parseSelector", at = @At("HEAD"), cancellable = true)
    private void alneren$handleCustomSelectors(CallbackInfo ci) throws CommandSyntaxException {
        // At end of input the vanilla code handles the error.
        if (!f_121201_.canRead()) return;

        // peek does not consume, so characters other than 'i' and '!' reach vanilla parsing with
        // the reader unchanged.
        char c = f_121201_.peek();

        if (c == 'i') {
            // @i — all dropped item entities
            f_121201_.skip();
            f_121189_ = true;
            // Integer.MAX_VALUE means the result count is never capped unless an option in
            // brackets changes it.
            f_121203_ = Integer.MAX_VALUE;
            f_121204_ = true;
            f_121170_ = entity -> entity instanceof ItemEntity && entity.m_6084_();

            // Options are optional. The '[' is consumed here, so m_121317_ starts reading right
            // after the bracket.
            if (f_121201_.canRead() && f_121201_.peek() == '[') {
                f_121201_.skip();
                m_121317_();
            }

            // Cancelling stops vanilla parseSelector from reading the same character again as an
            // unknown selector type.
            ci.cancel();
        } else if (c == '!') {
            // @! — all non-player entities
            f_121201_.skip();
            f_121189_ = true;
            f_121203_ = Integer.MAX_VALUE;
            f_121204_ = true;
            f_121170_ = entity -> !(entity instanceof Player) && entity.m_6084_();

            if (f_121201_.canRead() && f_121201_.peek() == '[') {
                f_121201_.skip();
                m_121317_();
            }

            ci.cancel();
        }
    }

    /**
     * Injecting at TAIL places the two new entries after the vanilla selector suggestions.
     */
    @Inject(method = "fillSelectorSuggestions", at = @At("TAIL"))
    private static void alneren$addCustomSuggestions(SuggestionsBuilder builder, CallbackInfo ci) {
        builder.suggest("@i", Component.m_237113_("All dropped items"));
        builder.suggest("@!", Component.m_237113_("All non-player entities"));
    }
}
