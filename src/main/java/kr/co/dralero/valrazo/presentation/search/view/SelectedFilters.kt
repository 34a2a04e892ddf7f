/*
 * Draws a horizontally scrolling row of chips, one for each selected filter. Each chip shows the
 * filter name with a close icon, and a tap hands that filter to onChipClick. The row keeps no
 * state, so removing a filter and recomposing with a new list is left to the caller.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconVisibilityState
import app.product4.ProductFilterEntity
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun SelectedFiltersRow(
    selectedFilters: List<ProductFilterEntity>,
    onChipClick: (ProductFilterEntity) -> Unit,
) {
    // The 10dp vertical padding sits outside the list. The 12dp horizontal content padding scrolls
    // with the chips, and chips are spaced 8dp apart.
    LazyRow(
        modifier = Modifier.padding(vertical = 10.dp),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so chips are identified by index within the list.
        items(selectedFilters) { filter ->
            HDSChip(
                text = filter.name,
                type = ChipVariant.Default,
                style = ChipStyle.Solid,
                size = ChipSize.S,
                state = ChipState.Selected,
                rightIconAdd = IconVisibilityState.True(HdsIcon.GeneralIcon.Close),
            ) {
                // The trailing lambda passed to HDSChip forwards this chip's own filter.
                onChipClick(filter)
            }
        }
    }
}
