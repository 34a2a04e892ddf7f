/*
 * Counts started activities to tell when the app as a whole enters or leaves the foreground,
 * ignoring launch, landing and two notification-related activity classes. The first counted start
 * sets RETURNED_TO_FOREGROUND and runs onAppForeground. The stop that brings the count back to
 * zero sets BACKGROUND and runs onAppBackground. Both transitions call the two overlay
 * collaborators, notify every registered VisibilityListener and start or stop KeepAliveService.
 * Each counted start and stop also calls SessionManager.
 */
package app.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger2
import app.overlay.OverlayPermissionController
import app.service.KeepAliveService
import kr.co.dralero.valrazo.presentation.activity.BaseActivity
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.home.view.LaunchActivity
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.FirehoseLogger
import kr.co.dralero.valrazo.presentation.log.SessionManager
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import overlay.OverlayPermissionHelper

@Singleton
class AppForegroundTracker @Inject constructor(
    private val activityNameHandler: OverlayPermissionController,
    private val overlayLogHandler: OverlayPermissionHelper
) : ActivityLifecycleTracker {

    /**
     * Number of non-excluded activities between onActivityStarted and onActivityStopped; zero
     * means none of them is visible.
     */
    private var startedActivityCount = 0
    /**
     * Null until the first counted start; hasForegroundActivity treats null the same as
     * BACKGROUND.
     */
    private var foregroundState: ForegroundState? = null
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val listeners = mutableSetOf<ActivityLifecycleTracker.VisibilityListener>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Excluded activities return early from the start and stop callbacks and never reach
        // onAppForeground, so the overlay permission request and dismiss run here when one is
        // created.
        if (isExcludedActivity(activity)) {
            activityNameHandler.requestOverlayPermission(activity)
            overlayLogHandler.dismiss(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Screen views are logged for every activity, excluded ones included; an activity that is
        // not a BaseActivity is logged with a null title and null extras.
        val baseActivity = activity as? BaseActivity
        EventTracker.logScreenView(activity, baseActivity?.pageTitle, baseActivity?.extras)
    }

    override fun onActivityStarted(activity: Activity) {
        if (isExcludedActivity(activity)) {
            return
        }
        // Example: A starts (1, RETURNED_TO_FOREGROUND, foreground callbacks), B opens over A (2,
        // FOREGROUND), A stops (1, state left as FOREGROUND), B stops (0, BACKGROUND). Android
        // starts the new activity before stopping the old one, so moving between screens does not
        // dip the count to zero.
        startedActivityCount++
        if (startedActivityCount == 1) {
            foregroundState = ForegroundState.RETURNED_TO_FOREGROUND
            onAppForeground(activity)
        } else if (startedActivityCount > 1) {
            foregroundState = ForegroundState.FOREGROUND
        }
        // The session is refreshed on every counted start, not only on the first.
        val sessionManager = SessionManager.from(activity)
        sessionManager.refreshSession()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (isExcludedActivity(activity)) {
            return
        }
        // Dropping from two to one leaves foregroundState unchanged; only reaching zero changes
        // it.
        startedActivityCount--
        if (startedActivityCount == 0) {
            foregroundState = ForegroundState.BACKGROUND
            onAppBackground(activity)
        }
        val sessionManager = SessionManager.from(activity)
        sessionManager.onEnterForeground()
        // Runs on every counted stop, not only when the app goes to the background.
        FirehoseLogger.getInstance(activity).flush()
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun addListener(listener: ActivityLifecycleTracker.VisibilityListener) {
        listeners.add(listener)
    }

    override fun isInForeground(context: Context): Boolean {
        // Does not use the counter: it scans the running tasks and returns true if any task's base
        // activity class name equals MainActivity's canonical name, ignoring case.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks: List<ActivityManager.RunningTaskInfo> =
            am.getRunningTasks(Integer.MAX_VALUE)
        for (task in tasks) {
            if (MainActivity::class.java.canonicalName.equals(
                    task.baseActivity?.className,
                    ignoreCase = true
                )
            ) return true
        }
        return false
    }

    override fun hasForegroundActivity(): Boolean {
        // True for both foreground states; false after the count reaches zero or before any
        // counted start.
        return foregroundState == ForegroundState.FOREGROUND
                || foregroundState == ForegroundState.RETURNED_TO_FOREGROUND
    }

    override fun removeListener(listener: ActivityLifecycleTracker.VisibilityListener) {
        listeners.remove(listener)
    }

    fun isExcludedActivity(activity: Activity): Boolean {
        // The two app activities are matched by type; the two third-party ones are matched by
        // comparing localClassName strings.
        return activity is LaunchActivity
                || activity is LandingActivity
                || activity.localClassName == "com.braze.push.NotificationTrampolineActivity"
                || activity.localClassName == "com.braze.ui.BrazeWebViewActivity"
    }

    fun onAppForeground(activity: Activity) {
        // Overlay work runs first, then the listeners, then the keep-alive service starts.
        activityNameHandler.requestOverlayPermission(activity)
        overlayLogHandler.dismiss(activity)
        listeners.forEach { it.onForeground(activity) }
        KeepAliveService.start(activity)
        Logger2.log("onAppForeground: " + activity.javaClass.simpleName)
    }

    fun onAppBackground(activity: Activity) {
        // Mirrors onAppForeground: both overlay services stop, then the listeners are notified,
        // then the keep-alive service stops.
        activityNameHandler.stopOverlayService(activity)
        overlayLogHandler.stopService(activity)
        listeners.forEach { it.onBackground(activity) }
        KeepAliveService.stop(activity)
        Logger2.log("onAppBackground: " + activity.javaClass.simpleName)
    }

    companion object {}

    /**
     * RETURNED_TO_FOREGROUND is set when the count reaches exactly one and FOREGROUND when it goes
     * above one.
     */
    enum class ForegroundState {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }
}
