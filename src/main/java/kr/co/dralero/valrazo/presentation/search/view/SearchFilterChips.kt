package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product4.ProductFilterEntity
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.chip.HDSChip

/**
 * The filter chip row above the product results, one chip per filter in list order. A chip shows
 * as selected while isSelected says so; a tap hands its filter to onChipClick (the product tab
 * opens the filter sheet on that filter's tab).
 */
@Composable
fun SearchFilterChips(
    filters: List<ProductFilterEntity>,
    isSelected: (ProductFilterEntity) -> Boolean,
    onChipClick: (ProductFilterEntity) -> Unit
) {
    LazyRow(
        modifier = Modifier.padding(vertical = 10.dp),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(filters) { filter ->
            HDSChip(
                text = filter.name,
                type = ChipVariant.Default,
                style = ChipStyle.Solid,
                size = ChipSize.S,
                state = if (isSelected(filter)) ChipState.Selected else ChipState.Enabled,
                onChipClick = { onChipClick(filter) }
            )
        }
    }
}
