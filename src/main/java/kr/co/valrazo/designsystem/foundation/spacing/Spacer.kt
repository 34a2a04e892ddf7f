package kr.co.valrazo.designsystem.foundation.spacing

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An empty square of the given spacing, so the same call leaves the gap in a Row or a Column.
 * The caller's modifier comes first, so a width or height set there wins over the square size.
 */
@Composable
fun Spacer(
    size: SpacingSize,
    modifier: Modifier = Modifier,
) {
    androidx.compose.foundation.layout.Spacer(modifier = modifier.size(size.dp))
}
