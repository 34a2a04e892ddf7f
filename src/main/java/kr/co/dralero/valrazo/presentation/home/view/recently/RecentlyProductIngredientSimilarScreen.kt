/*
 * Builds a home-screen section that stacks a recommendation title, an optional reason row and an
 * optional recommendation carousel in that order, reading every value through the uiState lambda.
 * User actions are only forwarded. A title tap sends moreButtonLink to onShowMore, and carousel
 * clicks and impressions go to the item callbacks with the item and its position.
 * onGloballyPositioned goes to the carousel unchanged.
 */
package kr.co.dralero.valrazo.presentation.home.view.recently

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationReason
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.home.viewmodel.RecentlyProductIngredientSimilarViewModel
import presentation.mapper.RecommendationItem

@Composable
fun RecentlyProductIngredientSimilarScreen(
    uiState: () -> RecentlyProductIngredientSimilarViewModel.RecentlyProductIngredientSimilarUiState,
    onShowMore: (String) -> Unit,
    onItemClick: (RecommendationItem, Int) -> Unit,
    onItemImpression: (RecommendationItem, Int) -> Unit,
    onGloballyPositioned: (LayoutCoordinates) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The link is read when the title is tapped, not when it is composed.
        RecommendationTitle(
            title = uiState().title,
            subTitle = uiState().subTitle,
            onClick = { onShowMore(uiState().moreButtonLink) },
            hasArrowIcon = uiState().hasMore,
        )
        // A reasonSortStandard that is empty or only whitespace hides the whole reason row,
        // whatever the thumbnails, user action or product name hold.
        if (uiState().reasonSortStandard.isNotBlank()) {
            // Only this row gets the 20dp horizontal padding here.
            RecommendationReason(
                thumbnailUrls = uiState().reasonThumbnails,
                sortStandard = uiState().reasonSortStandard,
                modifier = Modifier.padding(horizontal = 20.dp),
                userAction = uiState().reasonUserAction,
                productName = uiState().reasonProductName
            )
        }
        // With no recommendations the carousel is skipped, so this section never reports its
        // layout coordinates.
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
