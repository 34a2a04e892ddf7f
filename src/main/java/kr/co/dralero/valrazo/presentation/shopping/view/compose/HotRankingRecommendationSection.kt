/*
 * Renders the hot-ranking recommendation block from one RecommendationList as a title stacked over
 * a carousel of its recommendations. The composable keeps no state of its own; every interaction
 * becomes a ShoppingViewModel6 view event handed to dispatchEvent, which decides what happens
 * next. The events are a title tap, an item click, an item impression and the carousel's layout
 * report.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import app.bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import app.model.more.RecommendationList

@Composable
internal fun HotRankingRecommendationSection(
    hotRankingRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // Arrangement.spacedBy puts a 16dp gap between the title and the carousel, so no Spacer is
    // needed here.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The tap handler is passed whether or not hasMore is true; hasMore only decides if the
        // arrow icon is drawn. A tap sends the list's deeplink, inventory and experimentConfig.
        RecommendationTitle(
            title = hotRankingRecommendation.title,
            highlightKeywords = hotRankingRecommendation.highlightKeywords,
            subTitle = hotRankingRecommendation.subTitle,
            onClick = {
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                        hotRankingRecommendation.deeplink,
                        hotRankingRecommendation.inventory,
                        hotRankingRecommendation.experimentConfig,
                    ),
                )
            },
            hasArrowIcon = hotRankingRecommendation.hasMore,
        )
        // Click and impression events pair the list's inventory with the item and position the
        // carousel reports, so one handler can tell slots and sections apart. The layout report is
        // tagged with the fixed "hot_ranking" key.
        RecommendationCarousel(
            requestId = "",
            items = hotRankingRecommendation.recommendations,
            onClickItem = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                        hotRankingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            onImpressionItem = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                        hotRankingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            onGloballyPositioned = { layoutCoordinates ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.GlobalPositioned(
                        section = "hot_ranking",
                        layoutCoordinates = layoutCoordinates,
                    ),
                )
            },
        )
    }
}
