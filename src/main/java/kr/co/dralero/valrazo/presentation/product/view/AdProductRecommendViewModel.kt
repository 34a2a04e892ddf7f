/*
 * Holds the recommended product and banner title as observable fields for the layouts, and hands
 * requests to the provider set by the view.
 */
package kr.co.dralero.valrazo.presentation.product.view

import androidx.databinding.ObservableField
import api.dto.AdProductRecommend
import api.dto.AdProductRecommendResponse
import kr.co.dralero.valrazo.presentation.view.WebViewHolderBase

open class AdProductRecommendViewModel : WebViewHolderBase() {
    val productsLiveData = ObservableField<AdProductRecommend>()

    val bannersLiveData = ObservableField<String?>()

    lateinit var adAdProductRecommendProvider: AdProductRecommendView.AdProductRecommendProvider

    fun requestRecommendations() {
        adAdProductRecommendProvider.provide()
    }

    fun updateAdProductRecommend(adProductRecommend: AdProductRecommendResponse) {
        // Only the first product is kept. An empty list leaves the previous product unchanged,
        // while the title is always overwritten, even with null.
        if(adProductRecommend.products.isNotEmpty()) productsLiveData.set(adProductRecommend.products.first())
        bannersLiveData.set(adProductRecommend.title)
    }
}
