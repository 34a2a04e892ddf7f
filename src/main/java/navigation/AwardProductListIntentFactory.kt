package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the products of an award, in [categoryCode] when given.
 */
interface AwardProductListIntentFactory {
    fun createIntent(context: Context, awardIndex: Int, categoryCode: String? = null): Intent
}
