/*
 * register hooks onForeground into the application's activity lifecycle callbacks. It calls
 * onForeground with the activity on each resume and ignores every other lifecycle event.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Reports each activity that comes to the foreground, so error dialogs can be shown over it. */
object ActivityTracker {

    /**
     * Each call adds a separate callback, so calling register twice makes onForeground run twice
     * per resume.
     */
    fun register(application: Application, onForeground: (Activity) -> Unit) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // This runs on every resume, including a return from another screen, not only on first
            // launch.
            override fun onActivityResumed(activity: Activity) = onForeground(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
