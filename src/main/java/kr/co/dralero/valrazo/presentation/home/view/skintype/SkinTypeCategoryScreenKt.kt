/*
 * Renders one home-feed section: a recommendation title above a recommendation carousel, both
 * filled from the skin-type category UI state. The composable does not handle user input itself.
 * It hands title clicks, item clicks, item impressions and layout positioning back to the caller
 * through the callbacks.
 */
package kr.co.dralero.valrazo.presentation.home.view.skintype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSkinTypeCategoryViewModel
import presentation.mapper.RecommendationItem

/**
 * The state arrives as a lambda, so every uiState() below calls it again and reads its current
 * value at that moment.
 */
@Composable
fun SkinTypeCategoryScreen(
    uiState: () -> HomeSkinTypeCategoryViewModel.HomeSkinTypeCategoryUiState,
    onShowMore: (String) -> Unit,
    onItemClick: (RecommendationItem, Int) -> Unit,
    onItemImpression: (RecommendationItem, Int) -> Unit,
    onGloballyPositioned: (LayoutCoordinates) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                top = 16.dp,
                bottom = 32.dp
            )
    ) {
        // The link is read inside the click lambda, so it is the value current at click time, not
        // at composition. The arrow is drawn only when hasMore is true.
        RecommendationTitle(
            title = uiState().title,
            highlightKeywords = uiState().highlightKeywords,
            subTitle = uiState().subTitle,
            hasArrowIcon = uiState().hasMore,
            onClick = { onShowMore(uiState().moreButtonLink) }
        )

        // Item click and impression callbacks receive the item and index unchanged.
        // onGloballyPositioned goes straight to the carousel, so the caller gets the carousel's
        // coordinates rather than the Column's.
        RecommendationCarousel(
            requestId = uiState().requestId,
            items = uiState().recommendations,
            onClickItem = { item, index -> onItemClick(item, index) },
            onImpressionItem = { item, index -> onItemImpression(item, index) },
            onGloballyPositioned = onGloballyPositioned
        )
    }

}
