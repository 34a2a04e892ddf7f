package kr.co.valrazo.designsystem.foundation.shadow

import androidx.compose.runtime.Composable
import token.HdsTokenProperty

/**
 * The edge shadow strip of the design system (TOP under a top bar, BOTTOM over a bottom bar).
 */
@Composable
fun HdsShadow(
    alignment: HdsTokenProperty.Shadow,
) {
    HDSShadow(shadow = alignment)
}
