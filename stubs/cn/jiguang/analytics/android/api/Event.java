// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.Event): an analytics event as a set of
// string key-values; the subclasses' setters fill it.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Event {
    final Map<String, String> values = new LinkedHashMap<>();

    public Event addKeyValue(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Event addExtMap(Map<String, String> extMap) {
        values.putAll(extMap);
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
