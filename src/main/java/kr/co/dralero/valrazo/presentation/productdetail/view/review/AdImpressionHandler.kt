/*
 * Records an ad impression as an impression event tagged with the tracking value, followed by an
 * appear log for the slot position.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger

/**
 * Logs an ad banner impression for the given slot.
 */
class AdImpressionHandler(
    private val fragment: ProductDetailTabReviewIngredientFragment
) : (String, Int?) -> Unit {
    override fun invoke(adTrackingAd: String, position: Int?) {
        fragment.logBannerEvent(AnalyticsLogger.EventName.UI_IMPRESSION, adTrackingAd)
        // A null position is passed through unchanged.
        fragment.triggerAdAppearLog(position, 0)
    }
}
