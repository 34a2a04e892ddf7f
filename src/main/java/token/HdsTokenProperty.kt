package token

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Token properties of the design system that carry more than one value.
 */
object HdsTokenProperty {

    /**
     * The colours of one shadow: gradientColor is the edge of the gradient strip that HDSShadow
     * draws, spotColor the tint of the elevation shadow that hdsShadow draws.
     */
    data class ShadowColor(
        val gradientColor: Color,
        val spotColor: Color,
    )

    /**
     * TOP and BOTTOM are edge shadows over and under a bar, CARD the shadow under a raised card.
     * Black at 8% for the edges and 16% for the card spot.
     */
    enum class Shadow(val elevation: Dp, val color: ShadowColor) {
        TOP(4.dp, ShadowColor(gradientColor = Color(0x14000000), spotColor = Color(0x14000000))),
        BOTTOM(4.dp, ShadowColor(gradientColor = Color(0x14000000), spotColor = Color(0x14000000))),
        CARD(8.dp, ShadowColor(gradientColor = Color(0x14000000), spotColor = Color(0x29000000))),
    }
}
