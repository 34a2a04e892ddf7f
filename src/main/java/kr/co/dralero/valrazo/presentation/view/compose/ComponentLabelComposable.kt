/*
 * Draws a text label whose font size, weight, padding, corner shape and default colors are all
 * picked from the shape, size and color presets, then renders them as one Text with a filled,
 * bordered background. The presets are read through nested when blocks. The shape sets the weight
 * and corners, the size sets font size and padding within that shape, and the color preset sets a
 * default text and background pair. The explicit color arguments override these defaults only when
 * the Text is drawn.
 */
package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.res.ColorRes
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toFontSize
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toLetterSpacing

/**
 * Every parameter except text has a default, so ComponentLabel("New") gives a squared, medium,
 * white label with black text.
 */
@Composable
fun ComponentLabel(
    text: String,
    modifier: Modifier = Modifier,
    labelType: LabelShape = LabelShape.Squared,
    labelSize: LabelSize = LabelSize.Medium,
    labelColor: LabelColor = LabelColor.White,
    backgroundColor: Color? = null,
    textColor: Color? = null,
    borderColor: Color? = null,
) {
    // These vals are declared without values and assigned once in each when branch. The compiler
    // requires every branch to set all six, so a new branch or enum member must set each of them.
    val fontSize: TextUnit
    val fontWeight: FontWeight
    val padding: PaddingValues
    val shape: Shape
    val defaultTextColor: Color
    val defaultBackgroundColor: Color
    // Squared is the only shape handled by name, and any other shape takes the else branch with
    // pill styling.
    when (labelType) {
        LabelShape.Squared -> {
            fontWeight = FontWeight.Medium
            when (labelSize) {
                LabelSize.Small -> {
                    fontSize = 9.toFontSize()
                    padding = PaddingValues(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                }
                // In the squared shape, Medium and Large share one font size and padding, so Large
                // looks the same as Medium here.
                LabelSize.Medium,
                LabelSize.Large,
                -> {
                    fontSize = 11.toFontSize()
                    padding = PaddingValues(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 4.dp)
                }
            }
            // A fixed 4 dp radius gives slightly rounded corners, unlike the pill shape in the
            // other branch.
            shape = RoundedCornerShape(4.dp)
            when (labelColor) {
                LabelColor.White -> {
                    defaultTextColor = Color.Black
                    defaultBackgroundColor = Color.White
                }
                LabelColor.Accent -> {
                    defaultTextColor = colorResource(id = ColorRes.accent)
                    defaultBackgroundColor = colorResource(id = ColorRes.accent6)
                }
                LabelColor.Tertiary -> {
                    defaultTextColor = colorResource(id = ColorRes.tertiary)
                    defaultBackgroundColor = colorResource(id = ColorRes.tertiary5)
                }
                LabelColor.Gray -> {
                    defaultTextColor = colorResource(id = ColorRes.gray4)
                    defaultBackgroundColor = colorResource(id = ColorRes.gray11)
                }
            }
        }
        else -> {
            fontWeight = FontWeight.Bold
            when (labelSize) {
                LabelSize.Small -> {
                    fontSize = 9.toFontSize()
                    padding = PaddingValues(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp)
                }
                LabelSize.Medium -> {
                    fontSize = 10.toFontSize()
                    padding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                }
                LabelSize.Large -> {
                    fontSize = 12.toFontSize()
                    padding = PaddingValues(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 5.dp)
                }
            }
            // The int overload takes a percentage, so 50 rounds each end by half the label's
            // height, which gives a pill.
            shape = RoundedCornerShape(50)
            // In the pill shape only Accent has its own colors, and every other preset falls back
            // to black text on white.
            when (labelColor) {
                LabelColor.Accent -> {
                    defaultTextColor = colorResource(id = ColorRes.white)
                    defaultBackgroundColor = colorResource(id = ColorRes.accent2)
                }
                else -> {
                    defaultTextColor = Color.Black
                    defaultBackgroundColor = Color.White
                }
            }
        }
    }
    // Each color argument wins when it is not null. Without borderColor, the 1 dp border takes the
    // preset background color rather than a passed backgroundColor, so with default colors it
    // blends into the fill. Padding is applied after background and border, so both cover the
    // padded area around the text.
    Text(
        text = text,
        fontSize = fontSize,
        modifier = modifier
            .background(backgroundColor ?: defaultBackgroundColor, shape)
            .border(1.dp, borderColor ?: defaultBackgroundColor, shape)
            .padding(padding),
        fontWeight = fontWeight,
        letterSpacing = (-0.2).toLetterSpacing(),
        color = textColor ?: defaultTextColor,
    )
}
