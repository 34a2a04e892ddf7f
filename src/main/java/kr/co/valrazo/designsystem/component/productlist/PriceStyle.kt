package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import app.typography.HDSTypographyToken
import app.typography.TypographyWeight

/**
 * How each price type is drawn: the amount's and the currency's typography, their colour, and the
 * decoration of the amount. Sale and regular prices are bold primary text; the list (consumer)
 * price is small grey text, struck through.
 */
internal enum class PriceStyle(
    val priceTypography: HDSTypographyToken,
    val wonTypography: HDSTypographyToken,
    val color: Color,
    val priceDecoration: TextDecoration?,
) {
    DISCOUNT(
        HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.BOLD, lineHeight = 22),
        HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20),
        Color(0xFF111111),
        null,
    ),
    REGULAR(
        HDSTypographyToken(fontSize = 16, fontWeight = TypographyWeight.BOLD, lineHeight = 22),
        HDSTypographyToken(fontSize = 14, fontWeight = TypographyWeight.MEDIUM, lineHeight = 20),
        Color(0xFF111111),
        null,
    ),
    CONSUMER(
        HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16),
        HDSTypographyToken(fontSize = 12, fontWeight = TypographyWeight.REGULAR, lineHeight = 16),
        Color(0xFF999999),
        TextDecoration.LineThrough,
    ),
}
