/*
 * Adds at most one chip item to a LazyListScope, showing the chipName of the selected category.
 * Clicking the chip clears the shared selection.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconVisibilityState
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.search.SearchResultCategory

// 선택된 카테고리를 칩으로 보여주는 칩 그룹 콘텐츠
private class SelectedCategoryChipGroup(private val innerSelectedCategory: MutableState<SearchResultCategory?>) : Function2<LazyListScope, Function1<SearchResultCategory, Unit>, Unit> {
    override fun invoke(
        lazyColumn: LazyListScope,
        onSelect: (SearchResultCategory) -> Unit
    ) {
        // Nothing is added to the list while no category is selected.
        if (innerSelectedCategory.value != null) {
            // The chip's click sets the selection to null, so the item is left out the next time
            // this content is invoked.
            lazyColumn.item {
                HDSChip(
                    text = innerSelectedCategory.value!!.chipName,
                    type = ChipVariant.Default,
                    style = ChipStyle.Solid,
                    size = ChipSize.S,
                    state = ChipState.Selected,
                    rightIconAdd = IconVisibilityState.True(HdsIcon.GeneralIcon.Close),
                    onChipClick = { innerSelectedCategory.value = null }
                )
            }
        }
    }
}
