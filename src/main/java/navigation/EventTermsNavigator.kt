package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the terms of an event.
 */
interface EventTermsNavigator {
    fun createIntent(context: Context, eventIndex: Int): Intent
}
