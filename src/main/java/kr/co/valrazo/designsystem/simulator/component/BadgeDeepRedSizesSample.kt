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
 * A row "DEEP_RED" of capsule badges in DEEP_RED (lambda-3, BadgeScreen.kt:79 of BadgeScreen, formerly compiled output): the colour
 * name in the row-label typography, then one capsule per size (BadgeSize.S, BadgeSize.M, BadgeSize.L), 2dp apart.
 */
@Composable
fun BadgeSizedSecond() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "DEEP_RED",
            style = TypographyTokens.rowLabel().toTextStyle(ColorTokens.labelColor()),
        )
        for (size in listOf(BadgeSize.S, BadgeSize.M, BadgeSize.L)) {
            HDSBadge(
                type = BadgeShape.CAPSULE,
                size = size,
                color = BadgeColor.DEEP_RED,
                text = "badge",
            )
        }
    }
}
