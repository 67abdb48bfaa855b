/*
 * Keeps the per-entity loot rules as three maps: extra drops, items to remove and XP overrides.
 * All three are loaded once from a JSON file in the config directory when the singleton is first
 * requested. Each mutator that reports a change rewrites the whole file through save(). setXP and
 * resetXP always rewrite it. addItem and removeItem keep one item out of both the additions and
 * the removals of the same entity, so the last call decides. The accessors hand out the stored
 * collections that LootEventHandler reads on every death.
 */
package com.alneren.alneren.loot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.FMLPaths;

public class LootManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path DATA_FILE = FMLPaths.CONFIGDIR.get().resolve("alneren-loot.json");

    /**
     * Keyed by the same entity key string that LootEventHandler builds. The maps are copied into
     * ConcurrentHashMap at construction, but the lists and sets inside are whatever load() or the
     * mutators put there.
     */
    private final Map<String, List<LootEntry>> additions;
    private final Map<String, Set<String>> removals;
    private final Map<String, XPEntry> xpOverrides;

    private static LootManager INSTANCE;

    public static LootManager getInstance() {
        // The first call creates the instance and so reads the file. Later calls reuse it, so
        // edits to the file take effect only before that first call.
        if (INSTANCE == null) INSTANCE = new LootManager();
        return INSTANCE;
    }

    private LootManager() {
        LootData data = load();
        this.additions = new ConcurrentHashMap<>(data.additions);
        this.removals = new ConcurrentHashMap<>(data.removals);
        this.xpOverrides = new ConcurrentHashMap<>(data.xpOverrides);
    }

    // ── Mutators ───────────────────────────────────────────────────

    /** @return true if changed */
    public boolean addItem(String entityKey, String itemKey, int chance) {
        // Clear from removals if present
        Set<String> remSet = removals.get(entityKey);
        // Taking the item out of the removals first means re-adding a removed item brings it back
        // as a drop.
        boolean clearedRemoval = false;
        if (remSet != null) {
            clearedRemoval = remSet.remove(itemKey);
            // A removal set that becomes empty is dropped so that the map holds no empty entries.
            if (clearedRemoval && remSet.isEmpty()) removals.remove(entityKey);
        }

        List<LootEntry> list = additions.computeIfAbsent(entityKey, k -> new ArrayList<>());
        // Update the chance of an existing entry for the same item
        for (LootEntry entry : list) {
            if (entry.item.equals(itemKey)) {
                // An existing entry counts as changed if its chance differs or a removal was just
                // cleared. Same item, same chance and no removal returns false and skips the save.
                boolean changed = entry.chance != chance || clearedRemoval;
                entry.chance = chance;
                if (changed) save();
                return changed;
            }
        }
        // New entries keep the default count of 1. A chance of 0 or below is stored as given and
        // treated as 100 by the drop handler.
        list.add(new LootEntry(itemKey, chance));
        save();
        return true;
    }

    /** @return true if changed */
    public boolean removeItem(String entityKey, String itemKey) {
        // Remove from additions if present
        List<LootEntry> addList = additions.get(entityKey);
        boolean removedFromAdd = false;
        if (addList != null) {
            // Drops every addition entry for this item, not just the first one.
            removedFromAdd = addList.removeIf(entry -> entry.item.equals(itemKey));
            if (removedFromAdd && addList.isEmpty()) additions.remove(entityKey);
        }

        Set<String> set = removals.computeIfAbsent(entityKey, k -> ConcurrentHashMap.newKeySet());
        boolean addedToRemove = set.add(itemKey);
        if (removedFromAdd || addedToRemove) save();
        // True if the item left the additions, newly entered the removals, or both.
        return addedToRemove || removedFromAdd;
    }

    public void setXP(String entityKey, int value, boolean isLevel) {
        xpOverrides.put(entityKey, new XPEntry(value, isLevel));
        // Replaces any earlier override and saves even when the value is unchanged.
        save();
    }

    public void resetXP(String entityKey) {
        // Saves even if no override existed for the key.
        xpOverrides.remove(entityKey);
        save();
    }

    // ── Accessors ──────────────────────────────────────────────────

    public List<LootEntry> getAdditions(String entityKey) {
        // Returns the stored list itself when one exists, otherwise an empty list that cannot be
        // modified.
        return additions.getOrDefault(entityKey, Collections.emptyList());
    }

    public Set<String> getRemovals(String entityKey) {
        return removals.getOrDefault(entityKey, Collections.emptySet());
    }

    public XPEntry getXPOverride(String entityKey) {
        // Null means no override, which makes the XP handler leave vanilla experience alone.
        return xpOverrides.get(entityKey);
    }

    // ── Persistence ────────────────────────────────────────────────

    private LootData load() {
        // A missing file, a read error, malformed JSON, or empty input (for which Gson returns
        // null) all start with empty rules instead of failing.
        if (!Files.exists(DATA_FILE)) return new LootData();
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            LootData data = GSON.fromJson(reader, LootData.class);
            return data != null ? data : new LootData();
        } catch (IOException | JsonParseException ignored) {
            return new LootData();
        }
    }

    private void save() {
        // Only the outer maps are copied into plain HashMaps for serialising. The inner lists and
        // sets are the live ones.
        LootData data = new LootData();
        data.additions = new HashMap<>(additions);
        data.removals = new HashMap<>(removals);
        data.xpOverrides = new HashMap<>(xpOverrides);
        try {
            Files.createDirectories(DATA_FILE.getParent());
            // Rewrites the whole file each time. An IOException is swallowed, so the in-memory
            // change stays but is not on disk.
            try (Writer writer = Files.newBufferedWriter(DATA_FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException ignored) {}
    }

    // ── Data classes ───────────────────────────────────────────────

    static class LootData {
        /**
         * Field names become the JSON keys, and the initialisers leave empty maps when the file
         * omits a section.
         */
        Map<String, List<LootEntry>> additions = new HashMap<>();
        Map<String, Set<String>> removals = new HashMap<>();
        Map<String, XPEntry> xpOverrides = new HashMap<>();
    }

    public static class LootEntry {
        public String item;
        /**
         * Gson builds entries through the no-arg constructor, so a count or chance missing from
         * the JSON keeps these defaults of 1 and 100.
         */
        public int count = 1;
        public int chance = 100;
        public LootEntry() {}
        public LootEntry(String item) { this.item = item; }
        public LootEntry(String item, int chance) { this.item = item; this.chance = chance; }
    }

    /**
     * If isLevel is true, value is a target level converted to points by getTotalXPForLevel.
     * Otherwise it is a raw point amount.
     */
    public static class XPEntry {
        public int value;
        public boolean isLevel;
        public XPEntry() {}
        public XPEntry(int value, boolean isLevel) {
            this.value = value;
            this.isLevel = isLevel;
        }
    }
}
