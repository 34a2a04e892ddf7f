package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.recommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingContentViewModel
import recommendation.RealtimeBestRecommendation

/**
 * Shows the realtime-best heading above a carousel of its recommendations; every title click, item
 * click and impression is forwarded through dispatchEvent.
 */
@Composable
fun RealtimeBestRecommendationSection(
    realtimeBestRecommendation: RealtimeBestRecommendation,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        recommendationTitle(
            title = realtimeBestRecommendation.title,
            highlightKeywords = realtimeBestRecommendation.highlightKeywords,
            moreTitle = realtimeBestRecommendation.subTitle,
            onClick = {
                dispatchEvent(
                    ShoppingContentViewModel.Event.ClickShoppingRecommendMore(
                        deeplink = realtimeBestRecommendation.deeplink,
                        inventory = realtimeBestRecommendation.inventory,
                        experimentConfig = realtimeBestRecommendation.experimentConfig,
                    ),
                )
            },
            hasMore = realtimeBestRecommendation.hasMore,
        )
        val items = realtimeBestRecommendation.recommendations
        // The heading is already drawn by recommendationTitle, so the carousel gets an empty
        // title. Click and impression events carry the item's position in items.
        RecommendationCarousel(
            title = "",
            items = items,
            onClickItem = { item, index ->
                dispatchEvent(
                    ShoppingContentViewModel.Event.ClickShoppingRecommendGoods(
                        realtimeBestRecommendation.inventory,
                        index,
                        item,
                    ),
                )
            },
            onImpressionItem = { item, index ->
                dispatchEvent(
                    ShoppingContentViewModel.Event.ImpressionShoppingRecommendGoods(
                        realtimeBestRecommendation.inventory,
                        index,
                        item,
                    ),
                )
            },
            onGlobalPositioned =
            remember(dispatchEvent) {
                {
                    // Keyed on dispatchEvent, so the same callback survives recompositions until
                    // dispatchEvent changes. "realtime_best" tags the reported position as this
                    // section's.
                    dispatchEvent(ShoppingContentViewModel.Event.GlobalPositioned("realtime_best", it))
                }
            },
        )
    }
}
