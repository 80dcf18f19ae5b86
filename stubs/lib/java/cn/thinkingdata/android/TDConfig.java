// Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android), which no package registry
// serves: only the members the app calls.
package cn.thinkingdata.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration of one ThinkingData project: the project token (app id) and the receiving server.
 * One instance per token, as in the SDK.
 */
public class TDConfig {

    /** How events are sent: NORMAL batches them; the DEBUG modes send each one for checking. */
    public enum ModeEnum {
        NORMAL, DEBUG, DEBUG_ONLY
    }

    private static final Map<String, TDConfig> INSTANCES = new HashMap<>();

    final Context context;
    final String token;
    final String serverUrl;
    private volatile ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String token, String serverUrl) {
        this.context = context == null ? null : context.getApplicationContext();
        this.token = token;
        this.serverUrl = serverUrl;
    }

    /**
     * The config of token; the first call creates it with serverUrl, later calls return the same
     * instance.
     */
    public static TDConfig getInstance(Context context, String token, String serverUrl) {
        synchronized (INSTANCES) {
            TDConfig config = INSTANCES.get(token);
            if (config == null) {
                config = new TDConfig(context, token, serverUrl);
                INSTANCES.put(token, config);
            }
            return config;
        }
    }

    public ModeEnum getMode() {
        return mode;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
