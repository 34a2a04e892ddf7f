package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the search entrance.
 */
interface CreateSearchEntranceIntent {
    fun createIntent(context: Context): Intent
}
