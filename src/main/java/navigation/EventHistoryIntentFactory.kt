package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the skin compatibility test result of the user's registered items (my page's item pick).
 */
interface EventHistoryIntentFactory {
    fun createIntent(context: Context): Intent
}
