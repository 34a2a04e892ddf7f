package kr.co.dralero.valrazo.presentation.productexplore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.layout.GridPosition
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipBoxProvider

/**
 * The rows of ProductSortBottomSheet, which is itself the sheet: one SortText per sort, the one at
 * selectedIndex marked. A tap hands the row's index to onSelectSort. The last row's tooltip opens
 * upward, the others downward, as in SortBottomSheet.
 */
@Composable
fun ProductSortBottomSheetContent(
    selectedIndex: Int,
    sorts: List<Sort>,
    onSelectSort: (Int) -> Unit,
) {
    HDSTooltipBoxProvider {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        ) {
            sorts.forEachIndexed { index, sort ->
                SortText(
                    sort = sort,
                    isSelected = index == selectedIndex,
                    direction = if (index == sorts.lastIndex) GridPosition.TopLeft else GridPosition.BottomLeft,
                    onTextChanged = { onSelectSort(index) },
                )
            }
            Spacer(modifier = Modifier.size(20.dp))
        }
    }
}
