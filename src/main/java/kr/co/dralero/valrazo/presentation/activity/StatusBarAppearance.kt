package kr.co.dralero.valrazo.presentation.activity

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Sets the status-bar icons for a screen whose top changes at run time (e.g. a tab that shows a
 * dark banner under the status bar): light icons over a dark top, dark icons otherwise.
 */
fun setStatusBarAppearance(activity: Activity, hasDarkStatusBar: Boolean) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        .isAppearanceLightStatusBars = !hasDarkStatusBar
}
