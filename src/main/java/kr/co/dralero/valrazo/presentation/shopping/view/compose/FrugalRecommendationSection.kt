/*
 * Lays out the frugal recommendation block as a title above a carousel, with 16 dp between them.
 * Every user interaction becomes a ShoppingViewModel6 event passed to dispatchEvent. Each event
 * carries the list's inventory, so the receiver can tell which recommendation set it came from.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import app.bridge.ViewEvent
import app.model.more.RecommendationList
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6

@Composable
fun FrugalRecommendationSection(
    frugalRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        RecommendationTitle(
            title = frugalRecommendation.title,
            highlightKeywords = frugalRecommendation.highlightKeywords,
            subTitle = frugalRecommendation.subTitle,
            onClick = {
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                        deeplink = frugalRecommendation.deeplink,
                        inventory = frugalRecommendation.inventory,
                        experimentConfig = frugalRecommendation.experimentConfig
                    )
                )
            },
            hasArrowIcon = frugalRecommendation.hasMore
        )

        RecommendationCarousel(
            "",
            items = frugalRecommendation.recommendations,
            onClickItem = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                        inventory = frugalRecommendation.inventory,
                        index = index,
                        goods = item
                    )
                )
            },
            onImpressionItem = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                        inventory = frugalRecommendation.inventory,
                        index = index,
                        goods = item
                    )
                )
            },
            onGloballyPositioned = remember(dispatchEvent) {
                { layoutCoordinates: LayoutCoordinates ->
                    dispatchEvent(
                        ShoppingViewModel6.ViewEvent.GlobalPositioned(
                            section = "frugal",
                            layoutCoordinates = layoutCoordinates
                        )
                    )
                }
            }
        )
    }
}
