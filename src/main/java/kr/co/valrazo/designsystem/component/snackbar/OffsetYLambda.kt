/*
 * Hands the animated offset to the offset modifier as a lambda, so it is read during layout
 * instead of recomposing.
 */
package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class OffsetYLambda(val offsetY: State<IntOffset>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return offsetY.value
    }
}
