/*
 * Keeps one static set of chunk positions and pushes a full copy of it to every client whenever an
 * add or remove actually changes the set. Adding a position that is already present, or removing
 * one that is absent, sends nothing.
 */
package com.alneren.alneren.server;

import com.alneren.alneren.network.ModNetwork;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;

/**
 * Stores all chunks that are currently force-loaded
 * and syncs them to all clients over the network.
 */
public class ChunkHighlightManager {

    private static final Set<ChunkPos> FORCE_LOADED_CHUNKS = new HashSet<>();

    public static boolean addChunk(ChunkPos pos) {
        boolean added = FORCE_LOADED_CHUNKS.add(pos);
        if (added) ModNetwork.syncToAll(getAllChunks());
        return added;
    }

    public static boolean removeChunk(ChunkPos pos) {
        boolean removed = FORCE_LOADED_CHUNKS.remove(pos);
        if (removed) ModNetwork.syncToAll(getAllChunks());
        return removed;
    }

    public static Set<ChunkPos> getAllChunks() {
        // Returns a snapshot copy, so later adds and removes do not show up in sets already sent
        // or handed out.
        return Collections.unmodifiableSet(new HashSet<>(FORCE_LOADED_CHUNKS));
    }

    public static boolean isForceLoaded(ChunkPos pos) {
        return FORCE_LOADED_CHUNKS.contains(pos);
    }

    public static int size() {
        return FORCE_LOADED_CHUNKS.size();
    }
}
