// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.CountEvent): a counted event by id.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    public CountEvent setEventId(String eventId) {
        values.put("event_id", eventId);
        return this;
    }
}
