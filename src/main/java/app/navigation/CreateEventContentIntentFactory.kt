package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens an event's content page, scrolled to [commentId] when given.
 */
interface CreateEventContentIntentFactory {
    fun createIntent(context: Context, eventId: Int, commentId: Int? = null): Intent
}
