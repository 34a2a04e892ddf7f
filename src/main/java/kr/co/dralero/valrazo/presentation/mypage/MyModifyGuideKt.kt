/*
 * Draws a fixed-height light grey guide panel with a localized title and two bulleted description
 * lines, stacked vertically and spaced with design-system spacers.
 */
package kr.co.dralero.valrazo.presentation.mypage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun MyInformationModifyGuide(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first. Background comes before padding, so the 16dp side
    // padding is also painted grey, and the 132dp height covers the whole panel.
    Column(
        modifier = modifier
            .background(Color(0xFFF6F6F6))
            .height(132.dp)
            .padding(16.dp, 0.dp)
    ) {
        // Padding is horizontal only, so top and bottom spacing come from these spacers.
        Spacer(SpacingSize.SPACING_24)
        Text(text = stringResource(id = StringRes.my_info_guide_title), style = TypographyTokens.title.toTextStyle(color = TextColors.primary))
        Spacer(SpacingSize.SPACING_8)
        // Each bullet row puts 8dp between the literal bullet glyph and its text. The glyph is not
        // a string resource.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = "∙", style = TypographyTokens.body.toTextStyle(color = TextColors.primary))
            Text(text = stringResource(id = StringRes.my_info_guide_description1), style = TypographyTokens.body.toTextStyle(color = TextColors.primary))
        }
        Spacer(SpacingSize.SPACING_4)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = "∙", style = TypographyTokens.body.toTextStyle(color = TextColors.primary))
            Text(text = stringResource(id = StringRes.my_info_guide_description2), style = TypographyTokens.body.toTextStyle(color = TextColors.primary))
        }
        // Matches the 24dp top spacer so the content sits evenly inside the panel.
        Spacer(SpacingSize.SPACING_24)
    }
}
