package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the benefit events list, filtered to [categoryId] when given.
 */
interface BenefitEventIntentFactory {
    fun createIntent(context: Context, categoryId: Int? = null): Intent
}
