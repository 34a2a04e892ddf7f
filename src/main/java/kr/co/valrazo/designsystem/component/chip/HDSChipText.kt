package kr.co.valrazo.designsystem.component.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant

/**
 * A text chip: [HDSChip] without icons (a Trigger chip still gets its down arrow), clicked through
 * [onClick].
 */
@Composable
fun hdsChipText(
    text: String,
    variant: ChipVariant,
    style: ChipStyle,
    size: ChipSize,
    modifier: Modifier = Modifier,
    state: ChipState = ChipState.Enabled,
    onClick: () -> Unit = {},
) {
    HDSChip(
        text = text,
        type = variant,
        style = style,
        size = size,
        modifier = modifier,
        state = state,
        onChipClick = onClick,
    )
}
