/*
 * Lays out the personalized RecommendationList as a heading over a carousel of its
 * recommendations, mapping input data straight to child parameters without holding state. Reading
 * flows one way, from personalizedRecommendation into RecommendationTitle and
 * RecommendationCarousel. User actions flow back the other way through dispatchEvent as
 * ShoppingViewModel6.ViewEvent values. Besides the more tap and the per-item click and impression,
 * the carousel also reports its layout coordinates under a fixed key.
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
 * 개인화 추천 섹션
 */
@Composable
fun PersonalizedRecommendationSection(
    personalizedRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // spacedBy(16.dp) adds the gap only between the title and the carousel, not at the column's
    // top or bottom edge. Every event below is built from personalizedRecommendation as captured
    // in the current composition. The inventory sent with a more tap, item click or impression
    // therefore always matches the list this call received.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The more click sends the section's deeplink, inventory and experiment config; the arrow shows when the
        // section has more.
        RecommendationTitle(
            title = personalizedRecommendation.title,
            highlightKeywords = personalizedRecommendation.highlightKeywords,
            subTitle = personalizedRecommendation.subTitle,
            onClick = { dispatchEvent(ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                experimentConfig = personalizedRecommendation.experimentConfig,
                inventory = personalizedRecommendation.inventory,
                deeplink = personalizedRecommendation.deeplink
            )) },
            hasArrowIcon = personalizedRecommendation.hasMore
        )

        // Click and impression events carry the section's inventory and the item's position. The
        // key "personalized" marks this section's position; keep it distinct from "one_plus_one"
        // and "only_valrazo".
        RecommendationCarousel(
            requestId = "",
            items = personalizedRecommendation.recommendations,
            onClickItem = { recommendationItem, position -> 
                dispatchEvent(ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                    inventory = personalizedRecommendation.inventory,
                    index = position,
                    goods = recommendationItem
                ))
            },
            onImpressionItem = { recommendationItem, position ->
                dispatchEvent(ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                    inventory = personalizedRecommendation.inventory,
                    index = position,
                    goods = recommendationItem
                ))
            },
            onGloballyPositioned = { coordinates ->
                dispatchEvent(ShoppingViewModel6.ViewEvent.GlobalPositioned("personalized", coordinates))
            }
        )
    }
}
