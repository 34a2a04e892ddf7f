package kr.co.dralero.valrazo.presentation.search.view.compose

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.databinding.GoodsHorizontalBinding
import app.entrance.EntranceBestSellingGoods
import app.entrance.EntranceSearchTrend
import app.model.more.PopularDealEvents
import app.ui.palette.ValrazoColors
import banner.ads.BannerAdsRandomAdEntity
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toFixedSp
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTrendViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel.SearchIntent
import kr.co.valrazo.designsystem.component.buttons.chip.HDSChipGroup
import kr.co.valrazo.designsystem.extentions.noRippleClickable

/**
 * One card of the entrance's best-selling row: the goods and its rank (1 for the first card).
 */
data class PopularDealBestSellingGoodItem(
    val rank: Int,
    val bestSelling: EntranceBestSellingGoods,
)

/**
 * A chip of the trend classifications: logs the chip click, then selects that classification.
 */
internal class SearchTrendClassificationHandler(
    private val sendSearchTrendClassificationClick: (String) -> Unit,
    private val searchTrendViewModel: SearchTrendViewModel,
) : (String) -> Unit {
    override fun invoke(classification: String) {
        sendSearchTrendClassificationClick(classification)
        searchTrendViewModel.handleIntent(
            SearchTrendViewModel.SearchIntent.UpdateSelectedClassification(classification)
        )
    }
}

/**
 * Clicks and impressions of the best-selling cards go to the search view model as intents; its
 * listeners (set by the screen) log them and open the goods.
 */
internal class BestSellingClickHandler(
    private val viewModel: SearchViewModel,
) : (SearchIntent) -> Unit {
    override fun invoke(intent: SearchIntent) {
        viewModel.handleIntent(intent)
    }
}

/**
 * Clicks and impressions of the shopping-tab banners, handed to the search view model like the
 * best-selling ones.
 */
internal class ShoppingTabBannerClickHandler(
    private val viewModel: SearchViewModel,
) : (SearchIntent) -> Unit {
    override fun invoke(intent: SearchIntent) {
        viewModel.handleIntent(intent)
    }
}

/**
 * The trend section: a title, the classification chips and the keywords of the selected
 * classification in two columns (ranks of the first half on the left). Nothing is added while no
 * trend is loaded. Each shown classification is reported once through [onSearchTrendImpression].
 */
internal fun addSearchTrends(
    lazyColumn: LazyListScope,
    searchTrendState: List<EntranceSearchTrend>,
    selectedClassification: String,
    onClassificationClick: (String) -> Unit,
    onSearchTrendClick: (String, EntranceSearchTrend.Keyword) -> Unit,
    onSearchTrendImpression: (String?) -> Unit,
) {
    if (searchTrendState.isEmpty()) return
    val keywords = searchTrendState.find { it.classification == selectedClassification }?.keywords.orEmpty()
    val half = (keywords.size + 1) / 2

    lazyColumn.item(key = "search_trend_title") {
        SectionTitle(text = "트렌드 검색어")
    }
    lazyColumn.item(key = "search_trend_chips") {
        val chips = TrendChipsBuilder(
            searchTrends = searchTrendState,
            selectedClassification = selectedClassification,
            onClassificationClick = onClassificationClick,
        )
        HDSChipGroup(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
        ) { _ ->
            chips(this) { }
        }
    }
    lazyColumn.item(key = "search_trend_keywords") {
        LaunchedEffect(selectedClassification) {
            onSearchTrendImpression(selectedClassification)
        }
        SearchTrendKeywordGrid(
            keywords = keywords.take(half) to keywords.drop(half),
            selectedClassification = selectedClassification,
            onSearchTrendClick = onSearchTrendClick,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchTrendKeywordGrid(
    keywords: Pair<List<EntranceSearchTrend.Keyword>, List<EntranceSearchTrend.Keyword>>,
    selectedClassification: String,
    onSearchTrendClick: (String, EntranceSearchTrend.Keyword) -> Unit,
) {
    // KeywordPairRow emits a left and a right cell per row; two cells per line make the columns.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        maxItemsInEachRow = 2,
    ) {
        KeywordPairRow(
            keywords = keywords,
            onKeywordClick = onSearchTrendClick,
            selectedClassification = selectedClassification,
        ).invoke()
    }
}

/**
 * One trend keyword cell: its rank and the keyword, half the row wide.
 */
@Composable
internal fun SearchTrendKeywordRow(
    keyword: EntranceSearchTrend.Keyword,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(24.dp),
            text = keyword.rank.toString(),
            color = ValrazoColors.accent,
            fontSize = 15.toFixedSp(),
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = keyword.keyword,
            color = ValrazoColors.textColor,
            fontSize = 15.toFixedSp(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The event banner: its image, tapped through [onEventBannerConfirm], and a close text that hides
 * it for the day ([onAdDismiss]). Nothing is added without a banner.
 */
internal fun addEventBanner(
    lazyColumn: LazyListScope,
    randomAd: BannerAdsRandomAdEntity?,
    onAdDismiss: () -> Unit,
    onEventBannerConfirm: () -> Unit,
) {
    if (randomAd == null || randomAd.bannerImageUrl.isEmpty()) return
    lazyColumn.item(key = "event_banner") {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
        ) {
            ValraZoAsyncImage(
                model = randomAd.bannerImageUrl,
                contentDescription = null,
                imageSize = ImageSize.ORIGINAL,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(AD_BANNER_RATIO)
                    .noRippleClickable(onClick = onEventBannerConfirm),
                contentScale = ContentScale.Crop,
            )
            Text(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(onClick = onAdDismiss)
                    .padding(8.dp),
                text = "오늘 하루 닫기",
                color = ValrazoColors.white,
                fontSize = 11.toFixedSp(),
            )
        }
    }
}

/**
 * The best-selling section: its title, the time of the ranking and the goods cards in a row. A
 * card reports its impression once and its click as [SearchIntent]s to [onItemClick].
 */
internal fun addBestSellingSection(
    lazyColumn: LazyListScope,
    updateTime: String,
    items: List<PopularDealBestSellingGoodItem>,
    onItemClick: (SearchIntent) -> Unit,
) {
    if (items.isEmpty()) return
    lazyColumn.item(key = "best_selling_title") {
        Column {
            SectionTitle(text = "쇼핑 트렌드")
            if (updateTime.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = updateTime,
                    color = ValrazoColors.gray,
                    fontSize = 12.toFixedSp(),
                )
            }
        }
    }
    lazyColumn.item(key = "best_selling_goods") {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            itemsIndexed(items) { index, item ->
                LaunchedEffect(item.bestSelling.goods.goodsId) {
                    onItemClick(SearchIntent.BestSellingImpression(index, item.bestSelling))
                }
                AndroidView(
                    modifier = Modifier
                        .width(BEST_SELLING_CARD_WIDTH.dp)
                        .clickable { onItemClick(SearchIntent.BestSellingClick(index, item.bestSelling)) },
                    factory = { context ->
                        GoodsHorizontalBindingInflater(LayoutInflater.from(context), null, false).root
                    },
                    update = { view ->
                        DataBindingUtil.getBinding<GoodsHorizontalBinding>(view)?.apply {
                            setItem(item.bestSelling.goods)
                            setSoldOut(item.bestSelling.goods.isSoldOut)
                            executePendingBindings()
                        }
                    },
                )
            }
        }
    }
}

/**
 * The shopping-tab banners (popular deals) at the end of the list; nothing without banners.
 */
internal fun addEntranceShoppingTabBanner(
    lazyColumn: LazyListScope,
    event: PopularDealEvents?,
    modifier: Modifier = Modifier,
    onEventItemClick: (SearchIntent) -> Unit,
) {
    if (event == null || event.banners.isEmpty()) return
    lazyColumn.item(key = "shopping_tab_banner") {
        ShoppingTabBannerEvent(
            event = event,
            modifier = modifier,
            dispatchEvent = onEventItemClick,
        )
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(ValrazoColors.backgroundColor)
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp),
        text = text,
        color = ValrazoColors.textColor,
        fontSize = 17.toFixedSp(),
        fontWeight = FontWeight.Bold,
    )
}

private const val AD_BANNER_RATIO = 335f / 80f
private const val BEST_SELLING_CARD_WIDTH = 120
