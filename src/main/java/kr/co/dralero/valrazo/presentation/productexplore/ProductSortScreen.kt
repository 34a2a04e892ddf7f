/*
 * Shows a bottom sheet that lists sort options, one tappable row per Sort, with the selected row
 * highlighted and checked. SortBottomSheet walks the list, compares each index with selectedIndex,
 * picks a tooltip direction and hands each entry to SortText. SortText adds a ToolTip only when
 * the Sort carries one. A tap reports the tapped Sort through onTextChanged and nothing here
 * stores the choice, so the caller must pass a new selectedIndex to move the highlight.
 */
package kr.co.dralero.valrazo.presentation.productexplore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.ui.palette.TextColors

import app.typography.TypographyTokens
import app.typography.textStyle

import app.model.layout.GridPosition
import app.model.layout.ProductSize

import kr.co.dralero.valrazo.R

import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipBoxProvider
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.valrazo.designsystem.component.tooltip.tooltipTrigger
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

@Composable
fun SortText(
    sort: Sort,
    isSelected: Boolean,
    direction: GridPosition = GridPosition.BottomLeft,
    onTextChanged: (Sort) -> Unit,
) {
    // clickable comes before padding, so the 20dp side padding is also part of the tap area.
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().height(52.dp).clickable(onClick = { onTextChanged(sort) })
            .padding(horizontal = 20.dp, vertical = 0.dp)
    ) {
        // The selected row changes both weight and colour, and the check icon below uses the same
        // highlight tint.
        val textStyle = if (isSelected) textStyle(TypographyTokens.Body01Bold, TextColors.textHighlight)
        else textStyle(TypographyTokens.body1, TextColors.textPrimary)
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = sort.name,
                style = textStyle,
            )
            // Copying into a local val lets the null check smart-cast it; Sort rows without a
            // tooltip get neither the spacer nor the tooltip.
            val toolTip = sort.tooltip
            if (toolTip != null) {
                Spacer(Modifier.size(8.dp))
                ToolTip(toolTip, direction)
            }
        }
        // Unselected rows draw nothing here; the weighted text Row takes the freed width, so the
        // text position does not shift.
        if (isSelected) {
            Icon(
                painterResource(R.drawable.check_line),
                null,
                tint = TextColors.textHighlight,
            )
        }
    }
}

@Composable
fun ToolTip(tip: Sort.ToolTip,direction: GridPosition = GridPosition.BottomLeft) {
    // remember keeps one TooltipState for this ToolTip across recompositions; the trigger Row, the
    // anchor icon and HDSTooltip all share it, so a fresh state on each recomposition would break
    // that link.
    val anchorState = remember {
        TooltipState()
    }

    Row(
        modifier = Modifier.tooltipTrigger(anchorState),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(16.dp).tooltipAnchor(anchorState),
            painter = painterResource(R.drawable.ic_info_fill),
            tint = TextColors.textTertiary,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = tip.text,
            style = textStyle(TypographyTokens.footnote(), TextColors.textTertiary),
        )
        // Only desc is shown in the popup; text stays as the inline label next to the icon.
        HDSTooltip(
            text = tip.desc,
            state = anchorState,
            direction = direction,
            size = ProductSize.S,
            horizontalMargin = 24.dp
        )
    }
}

/**
 * A selectedIndex matching no index, such as -1, leaves every row unselected; the default
 * onTextChanged ignores taps.
 */
@Composable
fun SortBottomSheet(
    state: BottomSheetState,
    sorts: List<Sort>,
    selectedIndex: Int,
    onTextChanged:(Sort) -> Unit = {},
) {
    BottomSheet(state) {
        HDSTooltipBoxProvider {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            ) {
                // With three sorts, indices 0 and 1 get BottomLeft and index 2 gets TopLeft; a
                // single sort has lastIndex 0 and so opens upward.
                sorts.forEachIndexed { index, sort ->
                    // The last item's tooltip opens upward, the others downward
                    SortText(
                        sort = sort,
                        isSelected = index == selectedIndex,
                        direction = if (index == sorts.lastIndex) GridPosition.TopLeft else GridPosition.BottomLeft,
                        onTextChanged,
                    )
                }
                // The trailing space sits inside the scrolling Column, so it scrolls along with
                // the last row.
                Spacer(modifier = Modifier.size(20.dp))
            }
        }
    }
}
