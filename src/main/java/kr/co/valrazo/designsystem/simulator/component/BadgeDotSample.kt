/*
 * Draws one dot-shaped badge as a fixed sample with no parameters, handing shape, size and colour
 * straight to HDSBadge and adding no layout of its own.
 */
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
 * The single dot badge of the simulator (lambda-7, BadgeScreen.kt:140, formerly compiled output):
 * deep red, size XS.
 */
@Composable
fun BadgeStatusFourth() {
    // No text is passed here, unlike the capsule sample rows, so this call depends on HDSBadge
    // accepting a badge without a label.
    HDSBadge(
        type = BadgeShape.DOT,
        size = BadgeSize.XS,
        color = BadgeColor.DEEP_RED,
    )
}
