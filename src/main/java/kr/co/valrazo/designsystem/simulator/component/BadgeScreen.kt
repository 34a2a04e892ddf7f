/*
 * Lays out a five-column grid catalog of badges in four sections, each opened by a heading
 * composable that spans the full row. Sections are added in call order, which sets their order on
 * screen: sized samples, a status sample, circular count badges, and then every badge color as
 * rectangles in sizes S and M.
 */
package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun BadgeScreen(modifier: Modifier = Modifier) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
    ) {
        addSizedBadgeItems()
        addStatusBadgeItems()
        addCountBadgeItems()
        addEntryBadgeItems()
    }
}

private fun LazyGridScope.addSizedBadgeItems() {
    // maxLineSpan makes each of these items fill a whole row, so the three sized samples stack
    // vertically instead of sharing the five columns.
    item(span = { GridItemSpan(maxLineSpan) }) {
        BadgeSpacing()
    }
    item(span = { GridItemSpan(maxLineSpan) }) {
        BadgeSizedSecond()
    }
    item(span = { GridItemSpan(maxLineSpan) }) {
        BadgeSizedThird()
    }
}

fun LazyGridScope.addCountBadgeItems() {
    item(span = { GridItemSpan(maxLineSpan) }) {
        BadgeSpacingTwo()
    }
    // Each of the three texts takes one grid cell, so they sit side by side in the first three of
    // five columns, all as small deep-red circles.
    items(
        items = listOf("N", "1", "99+"),
    ) { text ->
        HDSBadge(
            type = BadgeShape.CIRCLE,
            size = BadgeSize.S,
            color = BadgeColor.DEEP_RED,
            text = text,
        )
    }
}

private fun LazyGridScope.addStatusBadgeItems() {
    item(span = { GridItemSpan(maxLineSpan) }) {
        BadgeSpacingThree()
    }
    item {
        BadgeStatusFourth()
    }
}

private fun LazyGridScope.addEntryBadgeItems() {
    item(span = { GridItemSpan(maxLineSpan) }) {
        BadgeSpacingFour()
    }
    // BadgeColor.entries yields every constant in declaration order. Each color gets one cell with
    // its name above a small and a medium rectangle, and the grid wraps to a new row after every
    // five colors.
    items(
        items = BadgeColor.entries,
    ) { color ->
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = color.name,
                style = TypographyTokens.label.toTextStyle(ValrazoColors.labelText),
            )
            listOf(BadgeSize.S, BadgeSize.M).forEach { size ->
                HDSBadge(
                    type = BadgeShape.RECTANGLE,
                    size = size,
                    color = color,
                    text = "badge",
                )
            }
        }
    }
}
