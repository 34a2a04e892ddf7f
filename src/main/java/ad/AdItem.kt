package ad

import kr.co.dralero.valrazo.presentation.log.EventParams

/**
 * One ad placement as the ad logs describe it: the purchased ad ([purchaseIndex], 0 when the slot
 * is not a purchased ad), its ad name, the page it sits on, its position there, extra parameters
 * and the signed-in user.
 */
data class AdItem(
    val purchaseIndex: Int,
    val adName: String,
    val pageName: String? = null,
    val index: Int? = null,
    val eventParams: EventParams? = null,
    val userId: String? = null,
) {
    companion object {
        private val clickedAds = mutableMapOf<String, Int>()

        /**
         * Remembers the last ad clicked on [pageName], so the page it leads to can tell that it was
         * reached through that ad.
         */
        @Synchronized
        fun markClicked(pageName: String, purchaseIndex: Int) {
            clickedAds[pageName] = purchaseIndex
        }

        /** The purchase index last marked clicked on [pageName], or null when none was. */
        @Synchronized
        fun clickedPurchaseIndex(pageName: String): Int? = clickedAds[pageName]
    }
}
