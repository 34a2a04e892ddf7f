/*
 * Applies one animated scale value to both axes of a graphics layer, so the banner scales
 * uniformly.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class BannerScaleLayerBlock(private val scale: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.scaleX = scale.value // 가로
        p1.scaleY = scale.value // 세로
    }
}
