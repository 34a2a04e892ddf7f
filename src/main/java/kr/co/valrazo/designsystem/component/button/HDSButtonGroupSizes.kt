package kr.co.valrazo.designsystem.component.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size set of a button group: the padding around the group (16, the spacing scale's gap around
 * buttons) and the gap between its buttons, the same for the horizontal and the vertical layout.
 */
@Immutable
data class HDSButtonGroupSizes(
    val containerPadding: Dp = 16.dp,
    val buttonSpacing: Dp = 8.dp,
)
