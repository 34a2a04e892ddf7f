/*
 * A draw modifier whose draw step never calls drawContent, so content it wraps is not drawn.
 */
package kr.co.dralero.valrazo.presentation.votes.home

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal object EmptyDrawScope : DrawModifier {
    override fun ContentDrawScope.draw() {
        // no-op
    }
}
