/*
 * Adds foreground and background tracking on top of the platform's activity lifecycle callbacks.
 * Registered VisibilityListeners hear of each change along with the activity involved, and callers
 * can also query the foreground state directly.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ActivityLifecycleTracker extends Application.ActivityLifecycleCallbacks {

    interface VisibilityListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    void addListener(VisibilityListener visibilityListener);

    boolean isInForeground(Context context);

    boolean hasForegroundActivity();

    /**
     * Pair with addListener so callbacks stop.
     */
    void removeListener(VisibilityListener visibilityListener);
}
