package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.home.entity.ShortcutEntity
import app.lorlezo.LorleZo
import app.product4.RecommendProductEntity
import ad.AdItem
import app.ui.listener.MDPick
import kr.co.dralero.valrazo.presentation.home.model.HomeRollingBanner
import app.review.HomeSearchTrend
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel
import kr.co.dralero.valrazo.presentation.impression.ImpressionTracker
import kr.co.dralero.valrazo.presentation.log.EventTracker.HomeEventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kotlinx.coroutines.CoroutineScope

class HomeFragment {

    /**
     * Handles a tap on the brand notification entry. It logs the ad click, forwards the index to
     * the fragment, and then opens the brand notification message screen.
     */
    class BrandAlimTalkClickListener(
        private val fragment: HomeFragment
    ) : (Int) -> Unit {
        override fun invoke(brandHomeIndex: Int) {
            // Uses the same fixed tracking id, placement and zero purchase id as the impression
            // listener, so click and impression events line up.
            val adItem = AdItem(
                index = brandHomeIndex,
                adTrackingId = "brand_alim_talk",
                shopingId = "home",
                purchaseId = 0
            )
            // requireContext throws if the fragment is no longer attached, so this must only run
            // while the view is alive.
            val context = fragment.requireContext()
            // Without a loaded profile the event is logged with a null user id rather than
            // skipped.
            val userId = fragment.homeViewModel.currentUserProfile?.userId
            fragment.logAdClick(context, adItem, userId)
            fragment.onBrandAlimTalkClick(brandHomeIndex)
            fragment.startActivity(fragment.brandNotificationMessageIntent.createIntent(fragment.requireContext()))
        }
    }

    /**
     * This is the impression counterpart of BrandAlimTalkClickListener. It logs and forwards the
     * index but never navigates.
     */
    class BrandAlimTalkImpressionListener(
        private val fragment: HomeFragment
    ) : (Int) -> Unit {
        override fun invoke(brandHomeIndex: Int) {
            val adItem = AdItem(
                index = brandHomeIndex,
                adTrackingId = "brand_alim_talk",
                shopingId = "home",
                purchaseId = 0
            )
            val context = fragment.requireContext()
            val userId = fragment.homeViewModel.currentUserProfile?.userId
            fragment.logAdImpression(context, adItem, userId)
            fragment.onBrandAlimTalkImpression(brandHomeIndex)
        }
    }

    // Logs the keyword only while the search bar is visible and still shows this keyword.
    class SearchBarImpressionListener(
        val impressionKeyword: RecommendProductEntity,
        private val fragment: HomeFragment,
        private val localContext: android.content.Context,
        private val topBarKeywordDelegate: androidx.compose.runtime.State<TopBarSearchViewModel.TopBarKeywordState>
    ) : (Long) -> Unit {
        /**
         * The Long argument is ignored. Only the visibility and keyword checks decide whether the
         * impression is logged.
         */
        override fun invoke(it: Long) {
            // The keyword is read from the State at call time. If the bar has moved on to another
            // keyword since this listener was made, nothing is logged.
            val isSameKeyword =
                impressionKeyword.keyword == topBarKeywordDelegate.value.recommendKeyword?.keyword
            if (!ImpressionTracker.isVisible(fragment.binding.composeSearchBar) || !isSameKeyword) return
            fragment.topBarSearchViewModel.logKeywordEvents(
                context = localContext,
                adPurchaseId = impressionKeyword.adPurchaseId ?: 0,
                productId = impressionKeyword.productId,
                landingLink = impressionKeyword.landingLink
            )
        }
    }

    class AdClickListener(
        private val fragment: HomeFragment
    ) : (String, Int?, String) -> Unit {
        override fun invoke(adTrackingId: String, index: Int?, landingLink: String) {
            // Both tracking calls run before the deep link starts. The ad click always carries 0
            // as its second value, and index may be null.
            fragment.sendAdTrackingClick(adTrackingId)
            fragment.sendAdClick(index, 0)
            fragment.internalLinkManager.deepLink(
                context = fragment.requireContext(),
                uri = landingLink.toUri()
            )
        }
    }

    class ItemListProvider(
        private val items: List<LorleZo>
    ) : () -> List<LorleZo> {
        /**
         * Returns the list captured at construction, so later changes to the items are not seen.
         */
        override fun invoke(): List<LorleZo> {
            return items
        }
    }

    class ItemClickListener(
        private val fragment: HomeFragment
    ) : (LorleZo) -> Unit {
        override fun invoke(item: LorleZo) {
            fragment.onItemClick(item)
            fragment.logItemClick(item)
        }
    }

    class ItemPositionListener(
        private val fragment: HomeFragment
    ) : (LorleZo, Int) -> Unit {
        override fun invoke(item: LorleZo, offset: Int) {
            fragment.onItemChanged(offset, item)
        }
    }

    class MdPickClickListener(
        private val fragment: HomeFragment,
        private val index: Int,
        private val mdPick: MDPick
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            fragment.onMdPickClick(index, mdPick)
        }
    }

    class RollingBannerClickListener(
        private val fragment: HomeFragment
    ) : (HomeRollingBanner, Int, Int) -> Unit {
        override fun invoke(
            rollingBanner: HomeRollingBanner,
            sectionOffset: Int,
            pageOffset: Int
        ) {
            fragment.onRollingBannerClick(rollingBanner, sectionOffset, pageOffset)
        }
    }

    class RollingBannerImpressionListener(
        private val fragment: HomeFragment
    ) : (HomeRollingBanner, Int, Int) -> Unit {
        override fun invoke(
            rollingBanner: HomeRollingBanner,
            sectionOffset: Int,
            pageOffset: Int
        ) {
            fragment.onRollingBannerImpression(rollingBanner, sectionOffset, pageOffset)
        }
    }

    class BannerEmptyCheck(
        private val banner: androidx.compose.runtime.State<BannerState>
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            // Reads State.value on every call, so the answer follows the current banner state
            // rather than the state at construction.
            return banner.value.items.isEmpty()
        }
    }

    class BannerListProvider(
        private val banner: androidx.compose.runtime.State<BannerState>
    ) : () -> List<Any> {
        override fun invoke(): List<Any> {
            // Returns the live items of the current banner state, the same source BannerEmptyCheck
            // tests.
            return banner.value.items
        }
    }

    class BannerPageListener(
        private val fragment: HomeFragment
    ) : (Int) -> Unit {
        override fun invoke(offset: Int) {
            // The page change is handed to the fragment before the indicator is refreshed.
            fragment.onBannerPageChanged(offset)
            fragment.refreshBannerIndicator()
        }
    }

    class BannerLinkClickListener(
        private val fragment: HomeFragment
    ) : (Uri) -> Unit {
        override fun invoke(linkUri: Uri) {
            fragment.openBannerLink(linkUri)
        }
    }

    class BannerScrollListener(
        private val fragment: HomeFragment
    ) : (Int, Int) -> Unit {
        override fun invoke(sectionOffset: Int, pageOffset: Int) {
            fragment.onRollingBannerScrolled(sectionOffset, pageOffset)
        }
    }

    class UiStateCollector(
        private val fragment: HomeFragment
    ) : kotlinx.coroutines.flow.FlowCollector<HomeViewModel.AppBarLayoutViewState> {
        override suspend fun emit(it: HomeViewModel.AppBarLayoutViewState) {
            with(fragment) {
                // Each app bar emission drives the banner image scroll, the stored app bar offset
                // and then the top bar state, in that order.
                binding.bannerImage.onScrollChanged(it.offset, it.totalScrollRange)
                updateAppBarOffset(it.offset, it.totalScrollRange)
                refreshTopBarState()
            }
        }
    }

    class SearchTrendEmptyCheck(
        private val homeSearchTrends: androidx.compose.runtime.State<HomeSearchTrendsViewModel.State>
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return homeSearchTrends.value.trends.isEmpty()
        }
    }

    class SearchTrendRetryListener(
        private val fragment: HomeFragment
    ) : () -> Unit {
        override fun invoke() {
            // A retry sends IncreaseIndexIntent instead of repeating the same request.
            fragment.searchTrendsViewModel.handleAction(HomeSearchTrendsViewModel.Intent.IncreaseIndexIntent)
        }
    }

    class SearchTrendImpressionListener(
        private val receiver: HomeFragment
    ) : (HomeSearchTrend) -> Unit {
        override fun invoke(p0: HomeSearchTrend) {
            receiver.sendHomeSearchTrendImpression(p0)
        }
    }

    class SearchTrendClickListener(
        private val receiver: HomeFragment
    ) : (HomeSearchTrend) -> Unit {
        override fun invoke(p0: HomeSearchTrend) {
            receiver.onHomeSearchTrendClick(p0)
        }
    }

    class SearchTrendMoreClickListener(
        private val receiver: HomeFragment
    ) : (HomeSearchTrend) -> Unit {
        override fun invoke(p0: HomeSearchTrend) {
            receiver.onHomeSearchTrendMoreClick(p0)
        }
    }

    class ShortcutClickListener(private val fragment: HomeFragment) : (
        ShortcutEntity,
        Int
    ) -> Unit {
        override fun invoke(shortcutEntity: ShortcutEntity, offset: Int) {
            fragment.onShortcutClick(shortcutEntity, offset)
        }
    }

    class ContentMoreClickListener(
        private val fragment: HomeFragment
    ) : () -> Unit {
        override fun invoke() {
            // The screen is started before the click is logged, and both calls need the fragment
            // to be attached.
            fragment.startActivity(
                fragment.lorleZoIntent.createIntent(fragment.requireContext())
            )
            fragment.requireContext().logEnumEvent(
                HomeEventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "content_list_view",
                    "ui_name" to "content_more_btn"
                )
            )
        }
    }

    class LoadingStateCollector(
        private val loadingState: LoadingSpinnerState,
        private val coroutineScope: CoroutineScope,
        private val fragment: HomeFragment,
        private val loading: androidx.compose.runtime.State<Boolean>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope argument is unused. The spinner is shown in the coroutineScope passed at
         * construction.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            loading.value.let {
                if (it) {
                    loadingState.show(coroutineScope)
                } else {
                    // Only the idle branch clears the pull-to-refresh indicator, so it keeps
                    // spinning for as long as loading is true.
                    fragment.binding.refreshLayout.isRefreshing = false
                    loadingState.hide()
                }
            }
        }
    }
}
