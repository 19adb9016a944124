/*
 * Stores one int array per key, created on the first set for that key and filled with the key's
 * default, so a key never set costs no storage. Reads fall back to the defaults map, and reset
 * rewrites one index across every existing array.
 */
package com.pribera.android.games.lib.elements;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Values kept per placement under int keys. A value never set reads as its key's default (0
 * unless registered); an index outside the pool reads the default and takes no write.
 */
public class DynamicValueStorage {

    /** The keys the engine names, "misc" and "other" hashed like the game's own keys. */
    public static final int HASH_CODE_MISC = 3351788;
    public static final int HASH_CODE_OTHER = 106069776;

    private final int size;
    private final HashMap<Integer, int[]> values = new HashMap<>();
    private final HashMap<Integer, Integer> defaults = new HashMap<>();

    public DynamicValueStorage(int size) {
        this.size = size;
    }

    public int get(int key, int index) {
        int[] slots = values.get(key);
        return slots != null && index >= 0 && index < size ? slots[index] : getDefault(key);
    }

    public void set(int key, int index, int value) {
        if (index < 0 || index >= size) {
            return;
        }
        int[] slots = values.get(key);
        if (slots == null) {
            slots = new int[size];
            // Filling at creation makes the untouched indexes of a new array read as unset. A
            // default registered later leaves existing arrays as they are until reset.
            Arrays.fill(slots, getDefault(key));
            values.put(key, slots);
        }
        slots[index] = value;
    }

    public void setDefault(int key, int value) {
        defaults.put(key, value);
    }

    /** Puts every key of the placement back to its default. */
    public void reset(int index) {
        for (HashMap.Entry<Integer, int[]> slots : values.entrySet()) {
            slots.getValue()[index] = getDefault(slots.getKey());
        }
    }

    private int getDefault(int key) {
        Integer value = defaults.get(key);
        return value != null ? value : 0;
    }
}
