package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the ingredient search-insert screen.
 */
interface ActivityIntentProvider {
    fun createIntent(context: Context): Intent
}
