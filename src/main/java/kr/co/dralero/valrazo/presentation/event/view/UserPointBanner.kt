/*
 * Shows the user's usable point balance in a rounded card, with a button for viewing point
 * history. The point value comes in as a lambda and is read only when the amount text is built. A
 * tap on the card (without a ripple) and a tap on the button both go to the same handler, which
 * calls pointHistoryClick.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import color.BrandColors
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.component.button.HDSLineButton

@Composable
fun UserPointBanner(
    userPoint: () -> Int,
    pointHistoryClick: () -> Unit,
) {
    // Keyed on pointHistoryClick, so the row and the button share one lambda instance that
    // always calls the current pointHistoryClick.
    val onSeeHistoryClick = remember(pointHistoryClick) { { pointHistoryClick() } }
    // Modifier order matters: the first 20dp padding insets the card from the screen edges, the
    // background and click area then cover only the card, and the second 20dp padding insets the
    // content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(93.dp)
            .padding(horizontal = 20.dp)
            .background(
                color = BrandColors.background,
                RoundedCornerShape(16.dp)
            )
            .noRippleClickable(
                onClick = onSeeHistoryClick
            )
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Stacks the label above the amount, left-aligned, on the left side of the SpaceBetween
        // row.
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(StringRes.usable_point), style = TypographyTokens.label().toTextStyle(color = TextColors.primary))
            // The current userPoint() value goes in as the format argument of the point_amount_P
            // string.
            Text(text = stringResource(StringRes.point_amount_P, userPoint()), style = TypographyTokens.emphasis().toTextStyle(color = TextColors.primary))
        }
        // Sits at the row's right edge and uses the same onSeeHistoryClick as the card.
        HDSLineButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.S,
            text = stringResource(StringRes.see_point_history),
            state = LineButtonState.Enabled,
            onClick = onSeeHistoryClick
        )
    }
}
