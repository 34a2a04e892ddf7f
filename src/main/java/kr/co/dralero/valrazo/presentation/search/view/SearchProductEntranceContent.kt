/*
 * Builds the product search entrance screen out of three view models. The trend view model
 * supplies the trend keywords and the selected classification. The search view model supplies the
 * best-selling goods, their date label and the banners. The event-banner view model supplies the
 * ad banner. Each source is turned into Compose State and passed, without reading it, into
 * SearchContentBuilder, which fills the scrolling list. Trends are requested as an effect when the
 * content first composes, and a banner impression is reported as an effect whenever a banner value
 * arrives.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entrance.EntranceSearchTrend
import app.ui.palette.ValrazoColors
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toFixedSp
import kr.co.dralero.valrazo.presentation.search.view.compose.PopularDealBestSellingGoodItem
import kr.co.dralero.valrazo.presentation.search.view.compose.SearchContentBuilder
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTrendViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel
import kr.co.valrazo.designsystem.extentions.noRippleClickable

/**
 * The product search entrance: a search bar that opens the suggestions screen, then the trend
 * keywords, the event banner, the best-selling goods and the shopping-tab banners
 * (SearchContentBuilder). The trends of [searchTrendGroup] are selected first (the first group when
 * it is empty or unknown).
 */
@Composable
fun SearchProductEntranceContent(
    searchViewModel: SearchViewModel,
    eventBannerViewModel: EventBannerAdViewModel,
    onSearchBarClick: () -> Unit,
    onSearchTrendClick: (String, EntranceSearchTrend.Keyword) -> Unit,
    onSearchTrendImpression: (String) -> Unit,
    onSearchTrendTypeClick: (String) -> Unit,
    searchTrendGroup: String = "",
    searchTrendViewModel: SearchTrendViewModel = viewModel(),
) {
    // The effect is keyed only on the view model. It therefore fetches once when the content
    // enters composition and again only if a different view model instance is passed. A later
    // change to searchTrendGroup on its own starts no new fetch.
    LaunchedEffect(searchTrendViewModel) {
        searchTrendViewModel.handleIntent(SearchTrendViewModel.SearchIntent.FetchSearchTrends(searchTrendGroup))
    }

    // collectAsState turns the trend view model's state flow into Compose State that the derived
    // pair below reads.
    val trendState = searchTrendViewModel.state.collectAsState()
    // The trend list and the selected classification are read as one pair. A change to either one
    // produces a new value for the builder, so the keyword list and the highlighted classification
    // are updated together.
    val searchTrendsViewState = remember {
        derivedStateOf { trendState.value.searchTrends to trendState.value.selectedClassification }
    }
    // The banner LiveData is observed without an initial value, so it stays null until the
    // LiveData holds a banner.
    val eventBanner = eventBannerViewModel.bannerAd.observeAsState()
    // The date label starts as "" and the goods list as empty, so the builder never gets null for
    // these two before the LiveData emits.
    val bestSellingUpdateTime = searchViewModel.dateLabel.observeAsState("")
    val bestSelling = searchViewModel.bestSelling.observeAsState(emptyList())
    // The goods get 1-based ranks from their position in the list, so three best sellers become
    // ranks 1, 2 and 3.
    val bestSellingGoods = remember {
        derivedStateOf {
            bestSelling.value.mapIndexed { index, goods -> PopularDealBestSellingGoodItem(index + 1, goods) }
        }
    }
    // The banners are also observed without an initial value and are null until the first
    // emission.
    val event = searchViewModel.banners.observeAsState()

    val banner by eventBanner
    // Keyed on the banner value, so the impression is reported once for each distinct non-null
    // banner. A null banner is skipped, and the call is skipped as well when onBannerImpression is
    // null.
    LaunchedEffect(banner) {
        if (banner != null) {
            eventBannerViewModel.onBannerImpression?.invoke()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ValrazoColors.backgroundColor)
    ) {
        // The search bar sits above the LazyColumn in the outer Column, so it stays in place while
        // the list scrolls.
        SearchEntranceSearchBar(onClick = onSearchBarClick)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = SearchContentBuilder(
                onSearchTrendClick = onSearchTrendClick,
                onSearchTrendImpression = { classification -> classification?.let(onSearchTrendImpression) },
                eventBanner = eventBanner,
                adViewModel = eventBannerViewModel,
                bestSellingUpdateTime = bestSellingUpdateTime,
                bestSellingGoods = bestSellingGoods,
                viewModel = searchViewModel,
                event = event,
                searchTrendsViewState = searchTrendsViewState,
                sendSearchTrendClassificationClick = onSearchTrendTypeClick,
                searchTrendViewModel = searchTrendViewModel,
            ),
        )
    }
}

/**
 * The search field of the entrance; typing happens on the suggestions screen it opens.
 */
@Composable
private fun SearchEntranceSearchBar(onClick: () -> Unit) {
    // Modifier order matters here. The outer padding lies outside the border, the 44dp height
    // includes the border, and the click handler is added after the border so only the bordered
    // box reacts. The inner 16dp padding keeps the hint text away from the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .height(44.dp)
            .border(1.dp, ValrazoColors.border, RoundedCornerShape(8.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The hint is a fixed label and not an editable field, so nothing typed can appear here.
        Text(
            text = "제품, 브랜드를 검색해 보세요",
            color = ValrazoColors.gray,
            fontSize = 15.toFixedSp(),
        )
    }
}
