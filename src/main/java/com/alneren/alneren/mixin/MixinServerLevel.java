/*
 * Injects at the head of ServerLevel.setChunkForced, so each forced-chunk add or remove is copied
 * to ChunkHighlightManager as a ChunkPos. It runs before the vanilla body and cannot cancel it, so
 * the manager records requests, not results.
 */
package com.alneren.alneren.mixin;

import com.alneren.alneren.server.ChunkHighlightManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class MixinServerLevel {

    @Inject(method = "setChunkForced", at = @At("HEAD"))
    private void alneren$trackForcedChunk(int x, int z, boolean add, CallbackInfoReturnable<Boolean> cir) {
        if (add) ChunkHighlightManager.addChunk(new ChunkPos(x, z));
        else ChunkHighlightManager.removeChunk(new ChunkPos(x, z));
    }
}
