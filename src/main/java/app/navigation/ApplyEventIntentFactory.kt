package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the application form of an event for the signed-in user.
 */
interface ApplyEventIntentFactory {
    fun createIntent(context: Context, eventId: Int, userId: String? = null): Intent
}
