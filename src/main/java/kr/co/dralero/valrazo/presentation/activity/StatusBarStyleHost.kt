/*
 * Styles an activity's system bars from one dark-status-bar flag. applyStyle first enables
 * edge-to-edge, then passes the flag to SystemBarStyler for the navigation bar, and finally sets
 * light status bar icons to the inverse of the flag.
 */
package kr.co.dralero.valrazo.presentation.activity

import android.app.Activity
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

interface StatusBarStyleHost {

    fun hasDarkStatusBar(): Boolean = false

    object Defaults {
        /**
         * Ignores the host and returns false, so hosts that delegate here get light-appearance
         * status bars.
         */
        fun hasDarkStatusBar(host: StatusBarStyleHost): Boolean = false

        fun applyStyle(host: StatusBarStyleHost, activity: AppCompatActivity) {
            activity.enableEdgeToEdge()
            applyNavigationBarStyle(host, activity)
            applyLightStatusBar(host, activity)
        }

        fun applyLightStatusBar(host: StatusBarStyleHost, activity: Activity) {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = !host.hasDarkStatusBar()
        }

        fun applyNavigationBarStyle(host: StatusBarStyleHost, activity: Activity) {
            SystemBarStyler.update(activity, host.hasDarkStatusBar())
        }
    }
}
