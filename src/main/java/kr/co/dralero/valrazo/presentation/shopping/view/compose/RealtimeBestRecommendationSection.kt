/*
 * Shows a real-time best recommendation block as a title row above a carousel, 16dp apart, and
 * keeps no state of its own. Each user action becomes a ShoppingViewModel6 view event passed to
 * dispatchEvent, with this list's inventory attached so the handler can tell which block sent it.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import app.model.more.RecommendationList

@Composable
fun RealtimeBestRecommendationSection(
    realtimeBestRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // A title click sends the "more" event built from the list's deeplink, inventory and
        // experiment config; hasMore only decides whether the arrow icon is shown.
        RecommendationTitle(
            title = realtimeBestRecommendation.title,
            highlightKeywords = realtimeBestRecommendation.highlightKeywords,
            subTitle = realtimeBestRecommendation.subTitle,
            onClick = {
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                        deeplink = realtimeBestRecommendation.deeplink,
                        inventory = realtimeBestRecommendation.inventory,
                        experimentConfig = realtimeBestRecommendation.experimentConfig,
                    ),
                )
            },
            hasArrowIcon = realtimeBestRecommendation.hasMore,
        )
        val items = realtimeBestRecommendation.recommendations
        // Click and impression events pass on the item and the index exactly as the carousel
        // supplies them, paired with the list's inventory.
        RecommendationCarousel(
            requestId = "",
            items = items,
            onClickItem = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                        realtimeBestRecommendation.inventory,
                        index,
                        item,
                    ),
                )
            },
            onImpressionItem = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                        realtimeBestRecommendation.inventory,
                        index,
                        item,
                    ),
                )
            },
            onGloballyPositioned =
            remember(dispatchEvent) {
                {
                    // The remember is keyed on dispatchEvent, so recompositions reuse one callback
                    // until dispatchEvent changes; the event is tagged "realtime_best" with the
                    // positioning value the carousel passes in.
                    dispatchEvent(ShoppingViewModel6.ViewEvent.GlobalPositioned("realtime_best", it))
                }
            },
        )
    }
}
