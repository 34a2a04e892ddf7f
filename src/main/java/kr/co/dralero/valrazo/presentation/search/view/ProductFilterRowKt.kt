/*
 * Renders filters as a horizontally scrolling row of chips on a white background, asking the
 * caller whether each filter is selected and reporting taps back. Filters of UNIQUE type become
 * line chips with a shopping bag icon on the left, and every other type becomes a Trigger text
 * chip. No selection state is kept here, so the caller's isSelected alone decides what is
 * highlighted.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconToggleState
import app.product4.FilterType
import app.product4.ProductFilterEntity
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun productFilterRow(
    filters: List<ProductFilterEntity>,
    isSelected: (ProductFilterEntity) -> Boolean,
    onChipClick: (ProductFilterEntity) -> Unit
) = LazyRow(
    modifier = Modifier
        .background(Color.White)
        .padding(vertical = 10.dp, horizontal = 0.dp),
    contentPadding = PaddingValues(vertical = 0.dp, horizontal = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
) {
    // No key is given, so items are tracked by position, and reordering the filters moves any
    // per-item composition state with the index rather than with the filter.
    items(
        filters,
        key = null,
        contentType = { null }
    ) { filter: ProductFilterEntity ->
        val selected = isSelected(filter)

        // The selected value from isSelected drives the chip state in both branches, so the two
        // chip kinds highlight by the same rule.
        if (filter.type == FilterType.UNIQUE) {
            //@formatter:off
            HDSChip(
                text = filter.name,
                type = ChipVariant.Default,
                style = ChipStyle.Line,
                size = ChipSize.S,
                state = if (selected) ChipState.Selected else ChipState.Enabled,
                leftIconAdd = IconToggleState.True(HdsIcon.GeneralIcon.Shoppingbag),
                onChipClick = { onChipClick(filter) }
            )
            //@formatter:on
        } else {
            hdsChipText(
                text = filter.name,
                variant = ChipVariant.Trigger,
                style = ChipStyle.Line,
                size = ChipSize.S,
                state = if (selected) ChipState.Selected else ChipState.Enabled,
                onClick = { onChipClick(filter) }
            )
        }
    }
}
