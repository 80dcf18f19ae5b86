// Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android), which no package registry
// serves: only the members the app calls. Nothing is sent anywhere; every record the SDK would
// upload is kept in memory, where tests read it through getTrackedEvents().
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One ThinkingData project instance: identifies the user (distinct id, account id once logged in)
 * and records events and user properties.
 */
public class ThinkingAnalyticsSDK {

    /** Events the SDK can track by itself once enabled with enableAutoTrack. */
    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH
    }

    /** Record types, named as in the SDK's upload format. */
    public static final String TYPE_TRACK = "track";
    public static final String TYPE_TRACK_UPDATE = "track_update";
    public static final String TYPE_USER_SET = "user_set";

    /** One record the SDK would upload. */
    public static final class TrackedEvent {
        /** TYPE_TRACK, TYPE_TRACK_UPDATE or TYPE_USER_SET. */
        public final String type;
        /** Null for user_set. */
        public final String eventName;
        /** Only for track_update. */
        public final String eventId;
        /** For events: super properties, overridden by the event's own. For user_set: the values set. */
        public final JSONObject properties;
        /** Null before login. */
        public final String accountId;
        public final String distinctId;
        public final long time;

        TrackedEvent(String type, String eventName, String eventId, JSONObject properties,
                     String accountId, String distinctId) {
            this.type = type;
            this.eventName = eventName;
            this.eventId = eventId;
            this.properties = properties;
            this.accountId = accountId;
            this.distinctId = distinctId;
            this.time = System.currentTimeMillis();
        }
    }

    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();
    private static final List<TrackedEvent> TRACKED = new ArrayList<>();

    private final String distinctId = UUID.randomUUID().toString();
    private volatile String accountId;
    private final JSONObject superProperties = new JSONObject();
    private final Set<AutoTrackEventType> autoTrackTypes = EnumSet.noneOf(AutoTrackEventType.class);
    private int thirdPartySharing;

    private ThinkingAnalyticsSDK() {
    }

    /** The instance of config's project; created on the first call for that project. */
    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        if (config == null) {
            return null;
        }
        synchronized (INSTANCES) {
            ThinkingAnalyticsSDK sdk = INSTANCES.get(config.token);
            if (sdk == null) {
                sdk = new ThinkingAnalyticsSDK();
                INSTANCES.put(config.token, sdk);
            }
            return sdk;
        }
    }

    /** Every record kept so far by any instance, oldest first. */
    public static List<TrackedEvent> getTrackedEvents() {
        synchronized (TRACKED) {
            return Collections.unmodifiableList(new ArrayList<>(TRACKED));
        }
    }

    /** Drops the records kept so far. */
    public static void clearTrackedEvents() {
        synchronized (TRACKED) {
            TRACKED.clear();
        }
    }

    /** The anonymous id of this device, fixed for the instance's life. */
    public String getDistinctId() {
        return distinctId;
    }

    /** Binds later records to accountId. */
    public void login(String accountId) {
        this.accountId = accountId;
    }

    /** Adds the flags of the third-party attribution SDKs the ids are shared with. */
    public synchronized void enableThirdPartySharing(int types) {
        thirdPartySharing |= types;
    }

    /** Turns on the given automatic events; the stand-in generates none of them. */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        if (eventTypes != null) {
            autoTrackTypes.addAll(eventTypes);
        }
    }

    /** Adds properties to every later event; a key set again takes the new value. */
    public void setSuperProperties(JSONObject properties) {
        synchronized (superProperties) {
            putAll(superProperties, properties);
        }
    }

    /** Sets user properties, overwriting earlier values. */
    public void user_set(JSONObject properties) {
        record(TYPE_USER_SET, null, null, copyOf(properties));
    }

    /** Records eventName with properties, which may be null. */
    public void track(String eventName, JSONObject properties) {
        record(TYPE_TRACK, eventName, null, withSuperProperties(properties));
    }

    /** Records an updatable event, keyed by its event id. */
    public void track(TDUpdatableEvent event) {
        if (event == null) {
            return;
        }
        record(TYPE_TRACK_UPDATE, event.getEventName(), event.getEventId(),
                withSuperProperties(event.getProperties()));
    }

    private void record(String type, String eventName, String eventId, JSONObject properties) {
        TrackedEvent tracked = new TrackedEvent(type, eventName, eventId, properties, accountId, distinctId);
        synchronized (TRACKED) {
            TRACKED.add(tracked);
        }
    }

    private JSONObject withSuperProperties(JSONObject properties) {
        JSONObject merged;
        synchronized (superProperties) {
            merged = copyOf(superProperties);
        }
        putAll(merged, properties);
        return merged;
    }

    private static JSONObject copyOf(JSONObject source) {
        JSONObject copy = new JSONObject();
        putAll(copy, source);
        return copy;
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                // Only non-finite numbers are refused; such a value is left out, as the SDK does.
            }
        }
    }
}
