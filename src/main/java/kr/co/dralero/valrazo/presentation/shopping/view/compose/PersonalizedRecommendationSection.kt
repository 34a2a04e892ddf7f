package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import event.ViewEvent
import app.model.more.RecommendationList

import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.recommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel

/**
 * 개인화 추천 섹션
 */
@Composable
fun PersonalizedRecommendationSection(
    personalizedRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // The 16.dp gap goes only between the title row and the carousel, not around the section.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The shown title is h(), but the more-click event sends e() as its title, so the two are
        // not linked. The onClick handler is passed whatever c() is.
        recommendationTitle(
            title = personalizedRecommendation.h(),
            highlightKeywords = personalizedRecommendation.d(),
            uiPage = personalizedRecommendation.g(),
            onClick = { dispatchEvent(ShoppingViewModel.ViewEvent.ClickShoppingRecommendMore(
                pageType = personalizedRecommendation.a(),
                title = personalizedRecommendation.e(),
                moreLink = personalizedRecommendation.b()
            )) },
            showMore = personalizedRecommendation.c()
        )

        // Click and impression events share e() as their title and the carousel's position. The
        // key "personalized" marks this section's position; keep it distinct from "one_plus_one"
        // and "only_valrazo".
        RecommendationCarousel(
            searchKeyword = "",
            recommendations = personalizedRecommendation.f(),
            onClickGoods = { recommendationItem, position -> 
                dispatchEvent(ShoppingViewModel.ViewEvent.ClickShoppingRecommendGoods(
                    title = personalizedRecommendation.e(),
                    position = position,
                    item = recommendationItem
                ))
            },
            onImpressionGoods = { recommendationItem, position ->
                dispatchEvent(ShoppingViewModel.ViewEvent.ImpressionShoppingRecommendGoods(
                    title = personalizedRecommendation.e(),
                    position = position,
                    item = recommendationItem
                ))
            },
            onPositioned = { coordinates ->
                dispatchEvent(ShoppingViewModel.ViewEvent.GlobalPositioned("personalized", coordinates))
            }
        )
    }
}
