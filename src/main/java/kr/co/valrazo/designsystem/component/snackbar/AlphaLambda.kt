/*
 * Supplies a graphics-layer block that copies the current alpha state into the layer, so fades are
 * read at draw time rather than through recomposition.
 */
package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.runtime.State

internal class AlphaLambda(private val alpha: State<Float>) : (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        applyAlpha(scope)
    }

    private fun applyAlpha(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        scope.alpha = alpha.value
    }
}
