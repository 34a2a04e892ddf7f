package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.component.recommendation.HotRankingRecommendationComponent
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationHeader
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel
import app.model.more.RecommendationList

/**
 * Renders the hot-ranking list as a header above its items. Every user action is forwarded through
 * dispatchEvent as a ShoppingViewModel event and none is handled here.
 */
@Composable
internal fun HotRankingRecommendationSection(
    hotRankingRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // spacedBy puts 16dp between the header and the item component, so no Spacer is needed.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        RecommendationHeader(
            title = hotRankingRecommendation.title,
            highlightKeywords = hotRankingRecommendation.highlightKeywords,
            description = hotRankingRecommendation.subTitle,
            onMoreClick = {
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.ClickShoppingRecommendMore(
                        hotRankingRecommendation.deeplink,
                        hotRankingRecommendation.inventory,
                        hotRankingRecommendation.experimentConfig,
                    ),
                )
            },
            showMore = hotRankingRecommendation.hasMore,
        )
        // Click and impression events take inventory from the list itself, not from the empty
        // inventory argument. Position comes from the component. Scroll events are tagged
        // "hot_ranking" to tell this section apart.
        HotRankingRecommendationComponent(
            recommendations = hotRankingRecommendation.recommendations,
            inventory = "",
            onItemClicked = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.ClickShoppingRecommendGoods(
                        hotRankingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            onItemViewed = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.ImpressionShoppingRecommendGoods(
                        hotRankingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            onScrolled = { layoutCoordinates ->
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.GlobalPositioned(
                        section = "hot_ranking",
                        layoutCoordinates = layoutCoordinates,
                    ),
                )
            },
        )
    }
}
