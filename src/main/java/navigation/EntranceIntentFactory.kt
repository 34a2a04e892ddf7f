package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the entrance (sign-in choice) screen.
 */
interface EntranceIntentFactory {
    fun createIntent(context: Context): Intent
}
