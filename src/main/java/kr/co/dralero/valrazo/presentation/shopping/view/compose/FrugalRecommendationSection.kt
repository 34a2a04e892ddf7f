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
    // spacedBy puts 16dp between the title and the carousel. This matches the fixed 16dp spacer
    // used in the daily-special section.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        RecommendationTitle(
            title = frugalRecommendation.title,
            highlightKeywords = frugalRecommendation.highlightKeywords,
            subTitle = frugalRecommendation.subTitle,
            showMore = {
                dispatchEvent(
                    ShoppingViewModel6.Event.ClickShoppingRecommendMore(
                        deeplink = frugalRecommendation.deeplink,
                        inventory = frugalRecommendation.inventory,
                        experimentConfig = frugalRecommendation.experimentConfig
                    )
                )
            },
            hasMore = frugalRecommendation.hasMore
        )

        RecommendationCarousel(
            "",
            recommendations = frugalRecommendation.recommendations,
            onItemClick = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.Event.ClickShoppingRecommendGoods(
                        inventory = frugalRecommendation.inventory,
                        index = index,
                        item = item
                    )
                )
            },
            onItemImpression = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.Event.ImpressionShoppingRecommendGoods(
                        inventory = frugalRecommendation.inventory,
                        index = index,
                        item = item
                    )
                )
            },
            globalPositionedCallback = remember(dispatchEvent) {
                { layoutCoordinates: LayoutCoordinates ->
                    dispatchEvent(
                        ShoppingViewModel6.Event.GlobalPositioned(
                            promiseCode = "frugal",
                            layoutCoordinates = layoutCoordinates
                        )
                    )
                }
            }
        )
    }
}
