/*
 * Lays out recommendation items in a horizontally scrollable row, forwarding clicks and
 * impressions with each item's index. The row's scroll state is remembered across recompositions
 * and also passed to applyScrollState. Every item gets an impression modifier keyed by requestId,
 * and the caller's onGloballyPositioned receives the row's layout coordinates.
 */
package kr.co.dralero.valrazo.presentation.component.recommendation

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.applyScrollState
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionModifier
import presentation.mapper.RecommendationItem

@Composable
fun RecommendationCarousel(
    requestId: String,
    items: List<RecommendationItem>,
    onClickItem: (RecommendationItem, Int) -> Unit,
    onImpressionItem: (RecommendationItem, Int) -> Unit,
    modifier: Modifier = Modifier,
    onGloballyPositioned: (LayoutCoordinates) -> Unit = {}
) {
    val scrollState = rememberScrollState()
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .horizontalScroll(scrollState)
            .applyScrollState(scrollState)
            .onGloballyPositioned(onGloballyPositioned)
    ) {
        // With spacedBy(16.dp), this 4dp spacer puts 20dp before the first item; an empty list
        // still yields 4 + 16 + 4 = 24dp.
        Spacer(modifier = Modifier.width(4.dp))

        // Index is the item's position in items and is passed to both click and impression
        // callbacks.
        items.forEachIndexed { index, item ->
            RecommendationListItem(
                item = item,
                onClick = { onClickItem(item, index) },
                modifier = Modifier.impressionModifier(requestId) { onImpressionItem(item, index) }
            )
        }

        // Mirrors the leading spacer, giving 20dp after the last item.
        Spacer(modifier = Modifier.width(4.dp))
    }
}
