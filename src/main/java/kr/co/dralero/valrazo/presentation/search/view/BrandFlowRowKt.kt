/*
 * Lays out one text chip per brand in a wrapping row with 8dp gaps both ways, marks chips selected
 * from the given selection, and forwards each tap with its brand.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.product4.ProductFilterEntity
import kr.co.valrazo.designsystem.component.chip.hdsChipText

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun brandFlowRow(
    brands: List<ProductFilterEntity>,
    selectedFilters: List<ProductFilterEntity>,
    modifier: Modifier = Modifier,
    onClick: (ProductFilterEntity) -> Unit
) = FlowRow(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp)
    , verticalArrangement = Arrangement.spacedBy(8.dp),
) {
    for (brand in brands) {
        // A brand counts as selected only if some selected filter has the key "brands" and the
        // same id; a matching id under any other key leaves the chip Enabled.
        hdsChipText(
            text = brand.name,
            variant = ChipVariant.Default,
            style = ChipStyle.Solid,
            size = ChipSize.S,
            state = if (selectedFilters.any { it.key == "brands" && it.id == brand.id })
                ChipState.Selected
            else ChipState.Enabled,
            onClick = { onClick(brand) }
        )
    }
}
