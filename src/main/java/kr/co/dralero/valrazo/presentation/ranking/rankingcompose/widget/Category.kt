/*
 * Turns a category entry into a design-system chip. Sub categories use the Default variant and all
 * others use Trigger. Selection maps to the Selected or Enabled state, and an optional icon is
 * wrapped in the toggle state the chip expects. A click reports categoryId back through onClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconToggleState
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun ChipCategoryView(
    modifier: Modifier = Modifier,
    categoryName: String = "스킨/토너",
    categoryId: Int = 1,
    isSelected: Boolean = false,
    isSubCategory: Boolean = true,
    leftIcon: HdsIcon? = null,
    onClick: (Int) -> Unit = {}
) {
    val variant = when (isSubCategory) {
        true -> ChipVariant.Default
        else -> ChipVariant.Trigger
    }
    // The click lambda is remembered by categoryId and onClick, so the chip receives the same
    // instance across recompositions until one of them changes.
    HDSChip(
        text = categoryName,
        type = variant,
        style = ChipStyle.Solid,
        size = ChipSize.S,
        modifier = modifier,
        state = when (isSelected) {
            true -> ChipState.Selected
            else -> ChipState.Enabled
        },
        leftIconAdd = leftIcon?.let { IconToggleState.True(it) } ?: IconToggleState.False,
        onChipClick = remember(categoryId, onClick) {
            { onClick(categoryId) }
        }
    )
}
