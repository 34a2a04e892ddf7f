/*
 * Fills a search screen's lazy list with four sections in a fixed order: search trends, the event
 * banner, best-selling goods and the shopping-tab event banner. It reads each State's current
 * value once per call and passes the values to section helpers. Clicks are wired to small handler
 * objects that wrap the view models, and some callbacks are function properties taken straight
 * from the banner ad view model.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import banner.ads.BannerAdsRandomAdEntity
import app.model.more.PopularDealEvents
import app.entrance.EntranceSearchTrend
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTrendViewModel

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever lazy list content is
 * expected; it keeps no state of its own between calls.
 */
internal class SearchContentBuilder(
    private val onSearchTrendClick: (String, EntranceSearchTrend.Keyword) -> Unit,
    private val onSearchTrendImpression: (String?) -> Unit,
    private val eventBanner: State<BannerAdsRandomAdEntity?>,
    private val adViewModel: EventBannerAdViewModel,
    private val bestSellingUpdateTime: State<String>,
    private val bestSellingGoods: State<List<PopularDealBestSellingGoodItem>>,
    private val viewModel: SearchViewModel,
    private val event: State<PopularDealEvents?>,
    private val searchTrendsViewState: State<Pair<List<EntranceSearchTrend>, String>>,
    private val sendSearchTrendClassificationClick: (String) -> Unit,
    private val searchTrendViewModel: SearchTrendViewModel,
) :
    (LazyListScope) -> Unit {
    /**
     * The sections are added in call order, which sets their order in the list. The trend state's
     * first element is the trend list and its second is the selected classification. The banner's
     * dismiss action is confirmEventBannerAdByToday and its confirm action is
     * confirmEventBannerAdWithSchemeEvent.
     */
    override fun invoke(thisLazyColumn: LazyListScope) {
        // 검색 트렌드 섹션
        addSearchTrends(
            lazyColumn = thisLazyColumn,
            searchTrendState = searchTrendsViewState.value.first,
            selectedClassification = searchTrendsViewState.value.second,
            onClassificationClick = SearchTrendClassificationHandler(
                sendSearchTrendClassificationClick = sendSearchTrendClassificationClick,
                searchTrendViewModel = searchTrendViewModel,
            ),
            onSearchTrendClick = onSearchTrendClick,
            onSearchTrendImpression = onSearchTrendImpression,
        )

        // 이벤트 배너
        addEventBanner(
            lazyColumn = thisLazyColumn,
            randomAd = eventBanner.value,
            onAdDismiss = adViewModel.confirmEventBannerAdByToday,
            onEventBannerConfirm = adViewModel.confirmEventBannerAdWithSchemeEvent,
        )

        // 베스트셀링 섹션
        addBestSellingSection(
            lazyColumn = thisLazyColumn,
            updateTime = bestSellingUpdateTime.value,
            items = bestSellingGoods.value,
            onItemClick = BestSellingClickHandler(viewModel = viewModel),
        )

        // 이벤트 섹션
        addEntranceShoppingTabBanner(
            lazyColumn = thisLazyColumn,
            event = event.value,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onEventItemClick = ShoppingTabBannerClickHandler(viewModel = viewModel),
        )
    }
}
