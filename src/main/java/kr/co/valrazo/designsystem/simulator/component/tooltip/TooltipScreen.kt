/*
 * Renders a scrollable demo screen of tooltip placements. TooltipScreen passes a 24 dp top padding
 * to HDSTooltipBoxProvider and hosts TooltipSamples inside it. TooltipSamples builds a LazyColumn
 * with two sections. Each section is a sticky header followed by one row for each of twelve grid
 * positions. Every row shows the position's name above a 100 dp bordered box supplied by the
 * caller's content lambda.
 */
package kr.co.valrazo.designsystem.simulator.component.tooltip

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.layout.GridPosition
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipBoxProvider
import theme.ColorPalette
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun TooltipScreen(modifier: Modifier = Modifier) {
    // The whole sample list is placed inside the provider as its content, so every row is composed
    // within it.
    HDSTooltipBoxProvider(PaddingValues(top = 24.dp)) {
        TooltipSamples(modifier)
    }
}

@Composable
private fun TooltipSamples(modifier: Modifier = Modifier) {
    // Arrangement.spacedBy puts 4 dp between every pair of adjacent entries, headers included, not
    // only between rows.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.screenBackground()),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each tooltipItems call adds one sticky header plus one item per direction, so twelve
        // directions give this section 13 list entries.
        tooltipItems(
            lazyListScope = this,
            headerText = "툴팁_front color",
            tooltipDirections = getDefaultTooltipDirections(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .border(1.dp, color = Color.LightGray),
            )
        }

        tooltipItems(
            lazyListScope = this,
            headerText = "툴팁_front none",
            tooltipDirections = getDefaultTooltipDirections(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .border(1.dp, color = Color.LightGray),
            )
        }
    }
}

/**
 * The list order is the order in which the rows appear: top, left, right, then bottom positions,
 * three per side. A new list is built on every call.
 */
private fun getDefaultTooltipDirections() =
    (listOf(
        GridPosition.TopLeft, GridPosition.Top, GridPosition.TopRight,
        GridPosition.LeftTop, GridPosition.Left, GridPosition.LeftBottom,
        GridPosition.RightTop, GridPosition.Right, GridPosition.RightBottom,
        GridPosition.BottomLeft, GridPosition.Bottom, GridPosition.BottomRight
    ))

/**
 * This function is not composable. It only registers entries on the given LazyListScope, so it
 * must run inside a lazy list builder. stickyHeader needs the ExperimentalFoundationApi opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun tooltipItems(
    lazyListScope: LazyListScope,
    headerText: String,
    tooltipDirections: List<GridPosition>,
    content: @Composable (tooltip: GridPosition) -> Unit
) {
    // The header stays pinned at the top while its section's rows scroll beneath it, until the
    // next section's header pushes it away.
    lazyListScope.stickyHeader {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.headerBackground())
                .padding(horizontal = 8.dp, vertical = 2.dp),
            text = headerText,
            style = TypographyTokens.headerStyle().toTextStyle(ColorPalette.headerText())
        )
    }

    // Items are created by count, and idx runs from 0 to size minus 1 as an index into
    // tooltipDirections. An empty list leaves the section with only its header.
    lazyListScope.items(tooltipDirections.size) { idx ->
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // 방향 표시 텍스트
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                text = tooltipDirections[idx].toString(),
                style = TypographyTokens.labelStyle().toTextStyle()
            )
            // The content lambda receives this row's direction and is drawn below the direction
            // label.
            content(tooltipDirections[idx])
        }
    }
}
