// Stand-in for the LinkFace SDK (com.linkface.utils.LFIntentTransportData, vendor AAR): hands
// results too large for an intent (card images) from the scan screens to their callers.
package com.linkface.utils;

import java.util.HashMap;
import java.util.Map;

public class LFIntentTransportData {
    private static final LFIntentTransportData INSTANCE = new LFIntentTransportData();
    private final Map<String, Object> data = new HashMap<>();

    public static LFIntentTransportData getInstance() {
        return INSTANCE;
    }

    public synchronized void putData(String key, Object value) {
        data.put(key, value);
    }

    public synchronized Object getData(String key) {
        return data.get(key);
    }

    public synchronized void removeData(String key) {
        data.remove(key);
    }
}
