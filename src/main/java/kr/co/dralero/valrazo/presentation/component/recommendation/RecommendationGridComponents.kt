/*
 * Lays out up to six recommendation items in two rows of three, with the items in each row sharing
 * its width equally. Each item reports its clicks and impressions together with its position in
 * the whole list, from 0 to 5. Items beyond the sixth are never shown or reported.
 */
package kr.co.dralero.valrazo.presentation.component.recommendation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationListItem
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionTracking
import presentation.mapper.RecommendationItem

/**
 * Every cell's impression tracking gets the same requestId. Both callbacks receive the item and
 * its position in items, so a caller can index back into the same list.
 */
@Composable
fun RecommendationGrid(
    requestId: String,
    items: List<RecommendationItem>,
    onClickItem: (RecommendationItem, Int) -> Unit,
    onImpressionItem: (RecommendationItem, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 20.dp gap sits between the two rows. An empty second row is still a child of the Column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With fewer than three items the row just holds fewer cells, and weight(1f) stretches
            // them to fill it. For example, two items each get half of the width left after one
            // 16.dp gap.
            val firstHalf = items.take(3)
            // Here index runs from 0 to 2, which already equals the item's position in items, so
            // no offset is needed.
            firstHalf.forEachIndexed { index, item ->
                RecommendationListItem(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .impressionTracking(
                            requestId = requestId,
                            onImpression = { onImpressionItem(item, index) },
                        ),
                    onClick = { onClickItem(item, index) },
                )
            }
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The second row takes the next three items, items 3 to 5, as far as they exist.
            val secondHalf = items.drop(3).take(3)
            // Positions in the second row continue after the three items of the first row.
            secondHalf.forEachIndexed { index, item ->
                RecommendationListItem(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .impressionTracking(
                            requestId = requestId,
                            onImpression = { onImpressionItem(item, index + 3) },
                        ),
                    onClick = { onClickItem(item, index + 3) },
                )
            }
        }
    }
}
