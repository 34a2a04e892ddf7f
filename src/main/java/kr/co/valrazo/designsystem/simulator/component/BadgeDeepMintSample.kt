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
 * A row "DEEP_MINT" of capsule badges in DEEP_MINT (lambda-4, BadgeScreen.kt:97 of BadgeScreen, formerly compiled output): the colour
 * name in the row-label typography, then one capsule per size (BadgeSize.S), 2dp apart.
 */
@Composable
fun BadgeSizedThird() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "DEEP_MINT",
            style = TypographyTokens.rowLabel().toTextStyle(ColorTokens.labelColor()),
        )
        for (size in listOf(BadgeSize.S)) {
            HDSBadge(
                type = BadgeShape.CAPSULE,
                size = size,
                color = BadgeColor.DEEP_MINT,
                text = "badge",
            )
        }
    }
}
