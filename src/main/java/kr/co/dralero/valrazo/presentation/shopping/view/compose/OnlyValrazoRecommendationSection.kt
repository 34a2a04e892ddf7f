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
 * 단독 상품 추천 섹션
 */
@Composable
fun OnlyValrazoRecommendationSection(
    onlyValrazoRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // The 16.dp gap goes only between the title row and the carousel, not around the section.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The shown title is h(), but the more-click event sends e() as its title, so the two are
        // not linked. The onClick handler is passed whatever c() is.
        recommendationTitle(
            title = onlyValrazoRecommendation.h(),
            highlightKeywords = onlyValrazoRecommendation.d(),
            uiPage = onlyValrazoRecommendation.g(),
            onClick = { dispatchEvent(ShoppingViewModel.ViewEvent.ClickShoppingRecommendMore(
                pageType = onlyValrazoRecommendation.a(),
                title = onlyValrazoRecommendation.e(),
                moreLink = onlyValrazoRecommendation.b()
            )) },
            showMore = onlyValrazoRecommendation.c()
        )

        // Click and impression events share e() as their title and the carousel's position. The
        // key "only_valrazo" marks this section's position; keep it distinct from "one_plus_one"
        // and "personalized".
        RecommendationCarousel(
            searchKeyword = "",
            recommendations = onlyValrazoRecommendation.f(),
            onClickGoods = { recommendationItem, position -> 
                dispatchEvent(ShoppingViewModel.ViewEvent.ClickShoppingRecommendGoods(
                    title = onlyValrazoRecommendation.e(),
                    position = position,
                    item = recommendationItem
                ))
            },
            onImpressionGoods = { recommendationItem, position ->
                dispatchEvent(ShoppingViewModel.ViewEvent.ImpressionShoppingRecommendGoods(
                    title = onlyValrazoRecommendation.e(),
                    position = position,
                    item = recommendationItem
                ))
            },
            onPositioned = { coordinates ->
                dispatchEvent(ShoppingViewModel.ViewEvent.GlobalPositioned("only_valrazo", coordinates))
            }
        )
    }
}
