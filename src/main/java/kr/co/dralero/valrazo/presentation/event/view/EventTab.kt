/*
 * Renders a tab row and a chip row of event states. Each reads its items and selected index
 * through lambdas and tells the caller only when a different entry is picked. Neither keeps its
 * own selection, so the caller must change what selectedIndex returns for the highlight to move.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.buttons.chip.HDSChipGroup
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import app.category.selection.CategoryItem

@Composable
fun EventTab(
    selectedIndex:() -> Int,
    tabNames: () -> List<String>,
    tabClick: (String, Int) -> Unit,
){
    HDSTabGroup(
        tabs = tabNames().map { TabItem(it) },
        selectedTabIndex = selectedIndex(),
        type = TabType.FIXED,
        priority = TabPriority.SECONDARY_M,
        modifier = Modifier.fillMaxWidth(),
        onTabClicked ={ idx->
            if (selectedIndex() != idx) {
                // The name is looked up again by index, so tabNames() must still match the drawn
                // tabs. For example, clicking index 2 of [A, B, C] while 0 is selected calls
                // tabClick("C", 2).
                tabClick(tabNames()[idx], idx)
            }
        }
    )

}

@Composable
fun EventStateChip(
    eventStates: () -> List<CategoryItem>,
    selectedIndex: () -> Int,
    chipClick: (String, Int) -> Unit
) {
    HDSChipGroup(
        content = { onChipClick ->
            eventStates().forEachIndexed { idx, item ->
                item {
                    hdsChipText(
                        text = item.stateName,
                        variant = ChipVariant.Default,
                        style = ChipStyle.Solid,
                        size = ChipSize.S,
                        state = if (selectedIndex() == idx) ChipState.Selected else ChipState.Enabled,
                        onClick = {
                            if (selectedIndex() != idx) {
                                // The group's own onChipClick runs first, then the caller gets the
                                // state name and index. Tapping the already selected chip triggers
                                // neither.
                                onChipClick(idx)
                                chipClick(item.stateName, idx)
                            }
                        }
                    )
                }
            }
        }
    )
}
