/*
 * Draws a horizontal row of small round dots in which at most one dot, picked by its position, is
 * highlighted. PagingIndicator loops over the dot count and gives each PagingItem a SELECTED or
 * UNSELECTED state, and PagingItem turns that state into a fill color.
 */
package kr.co.valrazo.designsystem.component.paging_indicator

import palette.DesignColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import paging.PagingState
import app.ui.palette.LightColorScheme

@Composable
fun PagingIndicator(
    modifier: Modifier = Modifier,
    number: Int = 10,
    selectedNumberPosition: Int = 0
) {
    // The dots keep 6dp gaps and the group is centered across the full width, so 10 dots span 10*6
    // + 9*6 = 114dp.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = 6.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If selectedNumberPosition is outside 0 until number (for example 10 when number is 10),
        // no dot is highlighted; a number of zero or less draws no dots.
        repeat(number) { index ->
            PagingItem(
                state = if (selectedNumberPosition == index) PagingState.SELECTED else PagingState.UNSELECTED
            )
        }
    }
}

@Composable
fun PagingItem(
    modifier: Modifier = Modifier,
    state: PagingState
) {
    // Clipping comes before background so that the fill is painted as a circle.
    Box(
        modifier = modifier
            .size(6.dp)
            .clip(CircleShape)
            .background(
                color = if (state == PagingState.SELECTED) {
                    DesignColors.indicatorActive()
                } else {
                    DesignColors.indicatorInactive()
                }
            )
    )
}
