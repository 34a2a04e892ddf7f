package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the favourite brands screen; [fromSearch] when opened from search.
 */
interface FavoriteBrandIntentFactory {
    fun createIntent(context: Context, fromSearch: Boolean = false): Intent
}
