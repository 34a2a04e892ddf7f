/*
 * Reads a stored view-product count from shared preferences.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import android.content.SharedPreferences

class ShoppingPreferenceUseCase(private val preference: SharedPreferences) {

    companion object {
        private const val KEY_MARKETING_VIEW_PRODUCT_COUNT = "log_marketing_view_product_count_5"
    }

    fun getMarketingViewCount(): Int {
        // Gives 0 when the key was never written; an entry stored under another type throws
        // ClassCastException.
        return preference.getInt(KEY_MARKETING_VIEW_PRODUCT_COUNT, 0)
    }
}
