/*
 * Renders design-token shadows in Compose in two ways: a composable that fakes an edge shadow with
 * a vertical gradient strip, and two Modifier extensions that apply the platform elevation shadow
 * using the token's elevation and spot color. The two modifiers differ only in how the corner is
 * given: one takes an Int percentage, the other a Dp radius that defaults to 4.dp.
 */
package kr.co.valrazo.designsystem.foundation.shadow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import token.HdsTokenProperty

@Composable
internal fun HDSShadow(
    shadow: HdsTokenProperty.Shadow,
) {
    // Only TOP and BOTTOM draw anything. TOP fades from the gradient color down to transparent
    // over 8.dp, BOTTOM fades from transparent up to it over 10.dp, and any other token gives an
    // empty color list and zero height.
    val (colors, height) = when (shadow) {
        HdsTokenProperty.Shadow.TOP -> listOf(
            HdsTokenProperty.Shadow.TOP.color.gradientColor,
            Color.Transparent,
        ) to 8.dp

        HdsTokenProperty.Shadow.BOTTOM -> listOf(
            Color.Transparent,
            HdsTokenProperty.Shadow.BOTTOM.color.gradientColor,
        ) to 10.dp

        else -> emptyList<Color>() to 0.dp
    }

    // A full-width vertical gradient strip that imitates an edge shadow.
    Box {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(brush = Brush.verticalGradient(colors)),
        )
    }
}

/**
 * RoundedCornerShape(Int) reads corner as a percentage of the shape's size, so 50 gives fully
 * rounded ends, unlike the Dp radius taken by hdsShadow.
 */
internal fun Modifier.applyShadow(
    shadow: HdsTokenProperty.Shadow,
    corner: Int,
): Modifier {
    return this.shadow(
        elevation = shadow.elevation,
        shape = RoundedCornerShape(corner),
        spotColor = shadow.color.spotColor,
    )
}

fun Modifier.hdsShadow(
    property: HdsTokenProperty.Shadow,
    radius: Dp = 4.dp,
): Modifier = shadow(
    elevation = property.elevation,
    shape = RoundedCornerShape(radius),
    spotColor = property.color.spotColor,
)
