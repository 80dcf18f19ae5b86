package com.library.common;

/**
 * Build constants. Every address comes from the one setting {@code app.host} (a system property,
 * host and port), which the start and the tests point at the stand-ins on this machine.
 */
public final class BuildConstant {

    public static final String APPLICATION_ID = "com.shell.bakbak";
    public static final String FLAVOR = "google";
    public static final String APP_ENV = "release";
    public static final boolean LOG_DEBUG = false;

    public static final int APP_ID = 4;
    public static final String APP_KEY = "app-key";
    public static final String APP_PLATFORM = "android";

    public static final String ATTRIBUTION = "adjust";
    public static final String ATTRIBUTION_KEY = "attribution-key";
    public static final String ADVERT_APP_ID = "advert-app-id";
    public static final String ADVERT_APP_KEY = "advert-app-key";
    public static final String GOOGLE_KEY = "google-key";

    private static final String HOST = System.getProperty("app.host", "localhost:8080");

    public static final String APP_URL = "http://" + HOST + "/";
    public static final String SOCKET_URL = "ws://" + HOST + "/ws";
    /** Host only: TranslateHelper dials the translator on its own port (8000) at this host. */
    public static final String TRANSLATE_HOST = HOST.contains(":") ? HOST.substring(0, HOST.lastIndexOf(':')) : HOST;
    public static final String WEB_URL = "http://" + HOST + "/web/";

    private BuildConstant() {
    }
}
