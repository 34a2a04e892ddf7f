/*
 * Maps the enabled and checked flags onto one state of the design-system chip, which is fixed to
 * the Default variant, Solid style and small size.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.chip.HDSChip

/**
 * A small selectable chip: selected while [checked], greyed out and not clickable unless
 * [enabled].
 */
@Composable
fun ChipItem(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    HDSChip(
        text = text,
        type = ChipVariant.Default,
        style = ChipStyle.Solid,
        size = ChipSize.S,
        modifier = modifier,
        state = when {
            // Tested first, so a chip that is both disabled and checked shows as Disabled.
            !enabled -> ChipState.Disabled
            checked -> ChipState.Selected
            else -> ChipState.Enabled
        },
        onChipClick = onClick,
    )
}
