/*
 * Composes the my page screen by calling fragment.RenderMyPageScreen with the fragment's view
 * models and a set of callback objects. Each callback object holds the fragment and forwards to
 * one of its methods. Through them, events from the screen reach the fragment for analytics,
 * dialogs, navigation, the shopping link and reloads. The week-event flag arrives as a State and
 * is read during composition, with null treated as false. Like its host, it skips its body when
 * Compose reports unchanged inputs.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kr.co.dralero.valrazo.presentation.treasure.TreasureSource

class MyPageContent(
    private val fragment: BottomMyPageFragment,
    private val showValraZoWeekDelegate: State<Boolean?>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Recompose unless the inputs are unchanged and skipping is allowed
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1870948385, changed, -1, "kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.BottomMyPageFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (BottomMyPageFragment.kt:367)")
            }
            val myPageViewModel = fragment.myPageViewModel
            val bannerAdsViewModel = fragment.eventViewModel
            val topBarViewModel = fragment.topBarViewModel
            val treasureState = fragment.treasureRewardViewModel
            // Reading the State value during composition subscribes this content to it, so a
            // change to the flag recomposes it. A null value becomes false.
            val showValraZoWeek = ComposeContentSetup.readShowValraZoWeek(showValraZoWeekDelegate) ?: false
            val source = TreasureSource.MyPage
            // New callback instances are created on every composition that runs, each bound to the
            // same fragment.
            val bannerClickRef = BannerClickEventRef(fragment)
            val bannerImpressionRef = BannerImpressionEventRef(fragment)
            val pointDialogRef = PointReceivedDialogRef(fragment)
            val networkErrorRef = NetworkErrorDialogRef(fragment)
            val navigateRef = NavigateMyShoppingRef(fragment)
            // The source is always TreasureSource.MyPage. The shopping callback opens a fixed
            // link, and the refresh callback resets the load state before reloading. The null
            // argument and the trailing integers are passed exactly as shown.
            fragment.RenderMyPageScreen(
                myPageViewModel,
                bannerAdsViewModel,
                topBarViewModel,
                treasureState,
                source,
                ShoppingLinkOpener(fragment),
                null,
                showValraZoWeek,
                MyPageRefreshAction(fragment),
                bannerClickRef,
                bannerImpressionRef,
                pointDialogRef,
                networkErrorRef,
                navigateRef,
                composer,
                29256,
                32768,
                64
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
