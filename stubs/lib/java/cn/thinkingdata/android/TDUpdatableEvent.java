// Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android), which no package registry
// serves: only the members the app calls.
package cn.thinkingdata.android;

import org.json.JSONObject;

/**
 * An event that can be updated later: a second event with the same name and eventId overwrites
 * the properties of the first on the server.
 */
public class TDUpdatableEvent {

    private final String eventName;
    private final JSONObject properties;
    private final String eventId;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        this.eventName = eventName;
        this.properties = properties;
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getEventId() {
        return eventId;
    }
}
