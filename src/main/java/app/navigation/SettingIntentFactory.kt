package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the settings screen; [from] names the screen it was opened from.
 */
interface SettingIntentFactory {
    fun createIntent(context: Context, from: String? = null): Intent
}
