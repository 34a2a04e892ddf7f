/*
 * Describes a text style as plain numbers plus a weight and font family, and converts it into a
 * Compose TextStyle with an optional color.
 */
package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.extensions.toFractionalTextUnit
import app.extensions.toTextUnit

data class HDSTypographyToken(
    val fontFamily: FontFamily = FontFamily.Default,
    val fontSize: Int,
    val fontWeight: TypographyWeight,
    val lineHeight: Int,
    val letterSpacing: Float = 0f
) {
    /**
     * Lists every field except fontFamily.
     */
    fun toDisplayString(): String =
        "size : $fontSize, weight : $fontWeight, lineHeight : $lineHeight, letterSpacing : $letterSpacing"
}

/**
 * Size and line height go through toTextUnit, letter spacing through toFractionalTextUnit, and the
 * weight comes from TypographyWeight's fontWeight; font padding is always included.
 */
@Composable
fun HDSTypographyToken.toTextStyle(color: Color = Color.Unspecified): TextStyle = TextStyle(
    color = color,
    fontFamily = fontFamily,
    fontSize = fontSize.toTextUnit(),
    fontWeight = fontWeight.fontWeight,
    lineHeight = lineHeight.toTextUnit(),
    letterSpacing = letterSpacing.toFractionalTextUnit(),
    platformStyle = PlatformTextStyle(includeFontPadding = true)
)
