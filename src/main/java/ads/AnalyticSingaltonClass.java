package ads;

import android.content.Context;
import android.util.Log;

/**
 * One instance per process. The analytics service can't be had here, so each screen view and
 * each event is written to the log under the tag "Analytics".
 */
public class AnalyticSingaltonClass {
    /**
     * One instance per process; the Context argument is not kept, so any caller's context will do.
     */
    private static final String TAG = "Analytics";
    private static AnalyticSingaltonClass instance;

    private AnalyticSingaltonClass() {
    }

    /**
     * Synchronized, so threads that race on the first call still share one instance.
     */
    public static synchronized AnalyticSingaltonClass getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticSingaltonClass();
        }
        return instance;
    }

    /**
     * The tests match "screen: " plus the name exactly, so changing this format breaks them.
     */
    public void sendScreenAnalytics(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void sendEventAnalytics(String category, String action) {
        Log.i(TAG, "event: " + category + " / " + action);
    }
}
