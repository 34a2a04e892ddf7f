/*
 * Draws a tinted, rounded info box that holds a bullet and the given text, with a 24-size spacer
 * above and below it.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.ui.palette.TextColors
import palette.pointInfoBackground
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun PointInfoGuide(infoText: String) {
    Spacer(SpacingSize.SPACING_24)
    // The first padding insets the box 20dp from the sides before the background is drawn, so the
    // tint starts 20dp in. The padding after the background keeps the content 12dp inside the
    // tint, and the box is at least 96dp tall.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .heightIn(min = 96.dp)
            .background(pointInfoBackground, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pinned to the top so the bullet stays level with the first line of wrapped text, while
        // the row centres its children vertically.
        Text(
            text = "•",
            modifier = Modifier.align(Alignment.Top),
            style = TypographyTokens.pointInfo.toTextStyle(TextColors.secondary)
        )

        // Uses the same style as the bullet so the two share size and colour.
        Text(
            text = infoText,
            style = TypographyTokens.pointInfo.toTextStyle(TextColors.secondary)
        )
    }
    Spacer(SpacingSize.SPACING_24)
}
