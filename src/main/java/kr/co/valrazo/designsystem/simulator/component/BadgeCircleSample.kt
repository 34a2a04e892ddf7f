package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.ColorTokens
import kr.co.valrazo.designsystem.component.badge.HDSBadge

/**
 * Section title "Circle" of the badge simulator grid (lambda-5, BadgeScreen.kt:119 of BadgeScreen, formerly compiled output):
 * the section-title typography in the label colour, 16dp below the previous row.
 */
@Composable
fun BadgeSpacingTwo() {
    Text(
        text = "Circle",
        modifier = Modifier.padding(top = 16.dp),
        style = TypographyTokens.sectionTitle().toTextStyle(ColorTokens.labelColor()),
    )
}
