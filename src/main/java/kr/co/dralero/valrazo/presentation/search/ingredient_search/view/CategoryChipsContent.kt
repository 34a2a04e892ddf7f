/*
 * Renders a wrapping group of selectable category chips, indented by nesting depth, with a fixed
 * spacer below. The constructor captures the depth, the chip list, the current selection and a
 * click callback, and renderChipSection reads them on each composition. A chip counts as selected
 * when its code matches the selection's code, so a selection held as a different object still
 * highlights. Clicks toggle: an unselected chip reports itself and the selected chip reports null.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.search.SearchResultCategory

class CategoryChipsContent(
    private val depth: Int,
    private val chips: List<SearchResultCategory>,
    private val selectedCategory: SearchResultCategory?,
    private val onChipClick: (SearchResultCategory?) -> Unit,
) {

    @Composable
    fun renderChipSection(
        scope: AnimatedVisibilityScope,
    ) {
        Column {
            // Horizontal inset is 20dp on both sides plus 20dp more per depth level at the start,
            // so depth 2 starts the chips at 60dp. Chips wrap onto new rows with 8dp gaps in both
            // directions.
            @OptIn(ExperimentalLayoutApi::class)
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 0.dp,
                        bottom = 0.dp,
                    )
                    .padding(start = 20.dp * depth),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips keep list order. An empty list draws no chips, but the spacer below still
                // renders. When selectedCategory is null, its code compares as null, and the chips
                // are compared against that.
                chips.forEach { category ->
                    val chipState = if (category.code == selectedCategory?.code) {
                        ChipState.Selected
                    } else {
                        ChipState.Enabled
                    }
                    HDSChip(
                        text = category.name,
                        type = ChipVariant.Default,
                        style = ChipStyle.Solid,
                        size = ChipSize.S,
                        state = chipState,
                        onChipClick = {
                            // Tapping the selected chip clears the selection.
                            if (chipState == ChipState.Enabled) {
                                onChipClick(category)
                            } else {
                                onChipClick(null)
                            }
                        }
                    )
                }
            }

            // The gap below stays the same however many rows the chips wrapped into.
            Spacer(SpacingSize.SPACING_20)
        }
    }
}
