// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.Locale;

/** The two ranking periods the app asks for with the body key {@code time_type}. */
public enum Period {
    WEEK, MONTH;

    /** "week" or "month", any case; anything else is rejected. */
    public static Period parse(String timeType) {
        if (timeType == null) {
            throw new ApiException("BadRequest", "time_type is required");
        }
        switch (timeType.toLowerCase(Locale.ROOT)) {
            case "week":
                return WEEK;
            case "month":
                return MONTH;
            default:
                throw new ApiException("BadRequest", "unknown time_type: " + timeType);
        }
    }
}
