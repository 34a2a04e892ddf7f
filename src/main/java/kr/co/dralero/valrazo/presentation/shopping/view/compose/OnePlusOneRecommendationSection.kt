/*
 * Renders one RecommendationList as a title row stacked above a carousel of its recommendations,
 * and keeps no state of its own. Data flows down from the single list argument into
 * RecommendationTitle and RecommendationCarousel. Every tap, item impression and layout position
 * flows back up as a ShoppingViewModel6.ViewEvent passed to dispatchEvent, so the caller decides
 * what each event does. Each event built here copies its inventory from the same list, so every
 * event from this section carries the same inventory value.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import app.bridge.ViewEvent
import app.model.more.RecommendationList

import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6

/**
 * 원플원 추천 섹션
 */
@Composable
fun OnePlusOneRecommendationSection(
    onePlusOneRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // Arrangement.spacedBy puts 16.dp only between the two children, so the title and the carousel
    // sit 16.dp apart with no extra space above the title or below the carousel. The lambdas below
    // read onePlusOneRecommendation and are rebuilt on each recomposition, so an event reports the
    // fields of the list most recently passed in.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The more click sends the section's deeplink, inventory and experiment config; the arrow shows when the
        // section has more.
        RecommendationTitle(
            title = onePlusOneRecommendation.title,
            highlightKeywords = onePlusOneRecommendation.highlightKeywords,
            subTitle = onePlusOneRecommendation.subTitle,
            onClick = { dispatchEvent(ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                experimentConfig = onePlusOneRecommendation.experimentConfig,
                inventory = onePlusOneRecommendation.inventory,
                deeplink = onePlusOneRecommendation.deeplink
            )) },
            hasArrowIcon = onePlusOneRecommendation.hasMore
        )

        // Click and impression events carry the section's inventory and the item's position. The
        // key "one_plus_one" marks this section's position; keep it distinct from the other sections' keys.
        RecommendationCarousel(
            requestId = "",
            items = onePlusOneRecommendation.recommendations,
            onClickItem = { recommendationItem, position -> 
                dispatchEvent(ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                    inventory = onePlusOneRecommendation.inventory,
                    index = position,
                    goods = recommendationItem
                ))
            },
            onImpressionItem = { recommendationItem, position ->
                dispatchEvent(ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                    inventory = onePlusOneRecommendation.inventory,
                    index = position,
                    goods = recommendationItem
                ))
            },
            onGloballyPositioned = { coordinates ->
                dispatchEvent(ShoppingViewModel6.ViewEvent.GlobalPositioned("one_plus_one", coordinates))
            }
        )
    }
}
