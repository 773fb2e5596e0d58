/*
 * One process-wide map from key to object; a later put with the same key replaces the value,
 * nothing is ever removed, and get returns null for a key never put.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next by key.
 */
public class DataHolder {
    private static final DataHolder instance = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }
}
