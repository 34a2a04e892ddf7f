/*
 * Turns an ad banner click into two HomeFragment log calls, the second passing the position with a
 * fixed 0, then opens the landing link as an internal URI.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri

internal class AdClickHandler(
    private val fragment: HomeFragment,
) : (String, Int?, String) -> Unit {

    override fun invoke(adTrackingId: String, adPosition: Int?, landingLink: String) {
        fragment.logEventBannerClick(adTrackingId)
        fragment.logEventBannerAdClick(adPosition, 0)
        fragment.internalLinkManager.openInternalUri(fragment.requireContext(), Uri.parse(landingLink))
    }
}
