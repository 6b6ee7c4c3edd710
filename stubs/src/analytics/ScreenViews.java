/*
 * A plain stand-in for the app's analytics service, which can't be had here: screen views are
 * logged and kept in memory.
 */
package analytics;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScreenViews {

    private static final List<String> RECORDED = new CopyOnWriteArrayList<String>();

    public static void record(String screenName) {
        Log.i("Analytics", "Screen view: " + screenName);
        RECORDED.add(screenName);
    }

    public static List<String> recorded() {
        return RECORDED;
    }
}
