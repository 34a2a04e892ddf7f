/*
 * Shows a gallery of selection labels in a five-column lazy grid, with a divider and text headings
 * that each span a full row. Under the enabled and disabled headings it places the same four
 * labels, covering small and medium sizes in normal and bold weight. Every cell is a fixed preview
 * with no state or callbacks, so the order of items in the builder alone decides where each one
 * lands.
 */
package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import palette.DesignColors
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.selectionlabel.HDSSelectionLabel
import label.LabelSize
import label.LabelState
import label.LabelWeight
import app.layout.LineWeight
import app.layout.Orientation
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Heading for a section of the grid, drawn in the body typography token style.
 */
@Composable
private fun DescriptionText(
    text: String,
) {
    Text(
        text = text,
        style = TypographyTokens.bodyTokens().toTextStyle()
    )
}

@Composable
fun SelectionLabelScreen(
    modifier: Modifier = Modifier,
) {

    // Five fixed columns: after a full-row heading the four labels fill columns one to four, and
    // the next full-span item starts a new row, so column five stays empty in each label row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier
            .background(DesignColors.screenBackground()),
        contentPadding = PaddingValues(
            horizontal = 8.dp,
            vertical = 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // A span of 5 matches the column count, so the divider occupies a whole row by itself;
        // these spans and GridCells.Fixed must change together.
        item(
            span = { GridItemSpan(5) }
        ) {
            HDSDivider(
                type = LineWeight.THIN,
                direction = Orientation.HORIZONTAL,
            )
        }

        item(
            span = { GridItemSpan(5) }
        ) {
            DescriptionText(text = "enabled")
        }
        // Labels go small then medium, with normal before bold within each size.
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.ENABLED,
                style = LabelSize.S,
                priority = LabelWeight.NORMAL,
            )
        }
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.ENABLED,
                style = LabelSize.S,
                priority = LabelWeight.BOLD,
            )
        }
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.ENABLED,
                style = LabelSize.M,
                priority = LabelWeight.NORMAL,
            )
        }
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.ENABLED,
                style = LabelSize.M,
                priority = LabelWeight.BOLD,
            )
        }

        // Starting a full-width item here ends the enabled row after four cells, keeping the
        // disabled labels on their own line.
        item(
            span = { GridItemSpan(5) }
        ) {
            DescriptionText(text = "disabled")
        }
        // Same four size and weight combinations as above, differing only in the disabled state,
        // so each column compares one combination across both states.
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.DISABLED,
                style = LabelSize.S,
                priority = LabelWeight.NORMAL,
            )
        }
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.DISABLED,
                style = LabelSize.S,
                priority = LabelWeight.BOLD,
            )
        }
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.DISABLED,
                style = LabelSize.M,
                priority = LabelWeight.NORMAL,
            )
        }
        item {
            HDSSelectionLabel(
                text = "Label",
                state = LabelState.DISABLED,
                style = LabelSize.M,
                priority = LabelWeight.BOLD,
            )
        }
    }
}
