package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the product search inside a brand.
 */
interface BrandSearchProductIntentFactory {
    fun createIntent(context: Context, brandId: Int, brandName: String): Intent
}
