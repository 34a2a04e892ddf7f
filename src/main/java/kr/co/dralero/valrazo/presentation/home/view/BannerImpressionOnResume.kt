/*
 * Logs a rolling banner impression only while the owner is resumed, using the banner captured at
 * construction and ignoring the passed argument.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfinitePagerState
import app.review.LabeledValue

class BannerImpressionOnResume(
    private val lifecycleOwner: LifecycleOwner,
    private val rollingBannerImpression: (banner: LabeledValue, index: Int, count: Int) -> Unit,
    private val banner: LabeledValue,
    private val index: Int,
    private val infinitePagerState: InfinitePagerState
) : (LabeledValue) -> Unit {
    override fun invoke(p1: LabeledValue) {
        // Events arriving in any other lifecycle state are dropped.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Maps the virtual page to a real one: with 3 pages, index 7 gives 1.
            rollingBannerImpression.invoke(
                banner,
                index % infinitePagerState.realPageCount(),
                infinitePagerState.realPageCount()
            )
        }
    }
}
