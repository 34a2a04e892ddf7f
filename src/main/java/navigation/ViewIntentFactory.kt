package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the all-events web screen.
 */
interface ViewIntentFactory {
    fun createIntent(context: Context): Intent
}
