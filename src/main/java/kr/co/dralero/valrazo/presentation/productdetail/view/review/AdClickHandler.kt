/*
 * Handles an ad click in three steps: it sends the deep link through the fragment's link manager
 * as an internal link, records a click event tagged with the tracking value, and then writes a
 * disappear log for the slot.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import android.net.Uri
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger

/**
 * Opens the ad's deep link and logs the click.
 */
class AdClickHandler(
    private val fragment: ProductDetailTabReviewIngredientFragment
) : (String, Int?, String) -> Unit {
    override fun invoke(adTrackingAd: String, position: Int?, deepLink: String) {
        fragment.linkManager.handleUri(fragment.requireContext(), InternalLinkManager.LinkChannel.INTERNAL, Uri.parse(deepLink))
        fragment.logBannerEvent(AnalyticsLogger.EventName.UI_CLICK, adTrackingAd)
        // A null position is passed unchanged to the disappear log.
        fragment.triggerAdDisappearLog(position, 0)
    }
}
