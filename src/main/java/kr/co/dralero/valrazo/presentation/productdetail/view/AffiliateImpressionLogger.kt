/*
 * Logs a UI impression analytics event when the affiliate button is shown. The bundle keys and the
 * default/individual rule match the click logger, so impressions and clicks carry the same fields.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class AffiliateImpressionLogger(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(affiliateLink: String) {
        val context: Context = activity
        val event = AnalyticsLogger.EventName.UI_IMPRESSION
        val params = bundleOf(
            "value" to affiliateLink,
            "ui_name" to "coupang_affiliate_btn",
            "type" to if (affiliateLink == "https://link.coupang.com/a/AFFILIATE_ID") "default" else "individual"
        )
        EventTracker.logEnumEvent(context, event, params)
    }
}
