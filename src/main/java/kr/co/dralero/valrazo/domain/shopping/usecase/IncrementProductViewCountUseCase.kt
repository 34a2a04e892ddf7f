/*
 * Raises the marketing product-view count by one and stores it only while it stays within
 * MAX_MARKETING_VIEW_COUNT.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import android.content.SharedPreferences
import androidx.core.content.edit

class IncrementProductViewCountUseCase(
        private val getProductViewCountUseCase: ShoppingPreferenceUseCase,
        private val preference: SharedPreferences
) {

    fun execute(): Int {
        // Example: if the current count is 4, then 5 is written and returned. If it is 5, then 6
        // is returned and nothing is written.
        val viewCount = getProductViewCountUseCase.getMarketingViewCount() + 1
        // Save if max requirement is not met yet.
        if (viewCount <= MAX_MARKETING_VIEW_COUNT) {
            preference.edit {
                putInt("log_marketing_view_product_count_5", viewCount)
            }
        }
        return viewCount
    }

    companion object {
        const val MAX_MARKETING_VIEW_COUNT = 5
    }
}
