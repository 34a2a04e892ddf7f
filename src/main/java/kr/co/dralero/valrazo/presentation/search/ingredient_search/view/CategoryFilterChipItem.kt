/*
 * Renders one trigger chip that names the chosen category, or a default label if none is chosen.
 * Tapping it reports the click, passes 0 to onChipClick and opens the bottom sheet.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import app.res.StringRes
import app.search.SearchResultCategory

class CategoryFilterChipItem(
    private val selectedCategory: SearchResultCategory?,
    private val sendCategoryFilterClick: () -> Unit,
    private val onChipClick: (Int) -> Unit,
    private val bottomSheetState: BottomSheetState,
) {

    @Composable
    fun renderCategoryChip(
        item: LazyItemScope,
    ) {
        // Uses chipName rather than name, and falls back to the string resource only when
        // selectedCategory is null.
        val selectedCategoryFilterName = selectedCategory?.chipName ?: stringResource(
            StringRes.searchproduct_category
        )
        // The click steps run in order: report the filter click, call onChipClick with the
        // constant 0, then show the sheet. The value 0 is passed whatever the current selection
        // is.
        HDSChip(
            text = selectedCategoryFilterName,
            type = ChipVariant.Trigger,
            style = ChipStyle.Line,
            size = ChipSize.S,
            state = if (selectedCategory != null) ChipState.Selected else ChipState.Enabled,
            onChipClick = {
                sendCategoryFilterClick()
                onChipClick(0)
                bottomSheetState.show()
            }
        )
    }
}
