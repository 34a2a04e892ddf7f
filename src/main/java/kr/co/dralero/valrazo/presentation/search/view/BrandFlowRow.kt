package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
 * The brand chips of the filter sheet, wrapped over as many lines as they need. A chip shows as
 * selected while a "brands" filter with its id is selected; a tap hands the chip's filter to
 * onChipClick, which decides what changes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrandFlowRow(
    brands: List<ProductFilterEntity>,
    selectedFilters: List<ProductFilterEntity>,
    modifier: Modifier = Modifier,
    onChipClick: (ProductFilterEntity) -> Unit
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        brands.forEach { brand ->
            val isSelected = selectedFilters.any { it.key == "brands" && it.id == brand.id }
            HDSChip(
                text = brand.name,
                type = ChipVariant.Default,
                style = ChipStyle.Solid,
                size = ChipSize.S,
                state = if (isSelected) ChipState.Selected else ChipState.Enabled,
                onChipClick = { onChipClick(brand) }
            )
        }
    }
}
