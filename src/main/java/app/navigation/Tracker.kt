package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the sample-goods request screen, on [tabId] or its first tab.
 */
interface Tracker {
    fun createIntent(context: Context, tabId: Int? = null): Intent
}
