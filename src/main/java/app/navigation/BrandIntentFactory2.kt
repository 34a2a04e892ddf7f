package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the brand screen for a brand index.
 */
interface BrandIntentFactory2 {
    fun createIntent(context: Context, brandIndex: Int): Intent
}
