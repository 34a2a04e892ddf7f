/*
 * Runs on a banner tap: logs the banner with its real position and count, then lands on the URI
 * parsed from its label.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfinitePagerState
import app.review.LabeledValue

class BannerClickAction(
    private val rollingBannerClickSendLog: (banner: LabeledValue, index: Int, count: Int) -> Unit,
    private val banner: LabeledValue,
    private val index: Int,
    private val infinitePagerState: InfinitePagerState,
    private val rollingBannerClickLanding: (Uri) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Index is a virtual pager page; with 5 real pages, index 12 logs as 2.
        rollingBannerClickSendLog.invoke(
            banner,
            index % infinitePagerState.realPageCount(),
            infinitePagerState.realPageCount()
        )
        rollingBannerClickLanding.invoke(Uri.parse(banner.label))
    }
}
