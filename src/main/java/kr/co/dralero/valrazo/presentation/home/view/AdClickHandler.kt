package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri

/**
 * Tracking runs before navigation, so the click is logged even if opening the link throws.
 */
internal class AdClickHandler(
    private val fragment: HomeFragment,
) : (String, Int?, String) -> Unit {

    override fun invoke(adTrackingId: String, adPosition: Int?, landingLink: String) {
        fragment.trackAdClick(adTrackingId)
        fragment.recordAdPosition(adPosition, 0)
        fragment.internalLinkManager.openInternalLink(fragment.requireContext(), Uri.parse(landingLink))
    }
}
