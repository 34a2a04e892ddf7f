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
 * Section title "Dot" of the badge simulator grid (lambda-6, BadgeScreen.kt:137, formerly compiled
 * output), without the top padding of the other titles.
 */
@Composable
fun BadgeSpacingThree() {
    Text(
        text = "Dot",
        style = TypographyTokens.sectionTitle().toTextStyle(ColorTokens.labelColor()),
    )
}
