package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the "application complete" screen of an event.
 */
interface EventApplyCompleteIntent {
    fun createIntent(context: Context, index: Int): Intent
}
