package kr.co.valrazo.designsystem.extentions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * clickable built inside composed, so it can be used where no composition is at hand when the
 * modifier is built.
 */
fun Modifier.composedClickable(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(enabled = enabled, onClick = onClick)
}

/**
 * clickable without the ripple: the tap is handled, nothing is drawn.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}
