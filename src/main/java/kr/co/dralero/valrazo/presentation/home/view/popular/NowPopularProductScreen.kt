/*
 * Builds a home-screen section from a recommendation title and, when there are items, a
 * recommendation carousel, reading every value through the uiState lambda inside this function.
 * The section keeps no state of its own. A title tap passes the state's moreButtonLink to
 * onShowMore. Item clicks and impressions are forwarded with the item and its position.
 * onGloballyPositioned is handed unchanged to the carousel.
 */
package kr.co.dralero.valrazo.presentation.home.view.popular

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeNowPopularProductViewModel
import presentation.mapper.RecommendationItem

@Composable
fun NowPopularProductScreen(
    uiState: () -> HomeNowPopularProductViewModel.HomeNowPopularProductUiState,
    onShowMore: (String) -> Unit,
    onItemClick: (RecommendationItem, Int) -> Unit,
    onItemImpression: (RecommendationItem, Int) -> Unit,
    onGloballyPositioned: (LayoutCoordinates) -> Unit
) {
    // Gives 16dp above the section, 32dp below it and 16dp between the title and the carousel.
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The click lambda reads moreButtonLink when the title is tapped, so it sends the link in
        // the state at that moment.
        RecommendationTitle(
            title = uiState().title,
            subTitle = uiState().subTitle,
            onClick = { onShowMore(uiState().moreButtonLink) },
            hasArrowIcon = uiState().hasMore,
        )

        // An empty recommendations list leaves only the title and the padding.
        if (uiState().recommendations.isNotEmpty()) {
            RecommendationCarousel(
                requestId = uiState().requestId,
                items = uiState().recommendations,
                onClickItem = { item, position -> onItemClick(item, position) },
                onImpressionItem = { item, position -> onItemImpression(item, position) },
                onGloballyPositioned = onGloballyPositioned
            )
        }
    }
}
