package kr.co.dralero.valrazo.presentation.activity

import android.app.Activity
import androidx.core.view.WindowCompat

/** Navigation-bar icons: light icons over a dark screen, dark icons otherwise. */
object SystemBarStyler {
    fun update(activity: Activity, hasDarkBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightNavigationBars = !hasDarkBar
    }
}
