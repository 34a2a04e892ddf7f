/*
 * Draws a full-width, fixed-height single-line text key whose background and text color follow
 * ButtonEnabledState. Colors, typography and sizes come from default-built token classes, and
 * clicks pass through only when the state is Enabled.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.typography.toTextStyle
import component.ButtonEnabledState

@Composable
fun HDSKeyboardButton(
    text: String,
    state: ButtonEnabledState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // All three token objects are built with their default values on every call, so a caller
    // cannot override them from here.
    val colors = HDSKeyboardButtonColors()
    val typographies = HDSKeyboardButtonTypographies()
    val sizes = HDSKeyboardButtonSizes()

    // Modifier order matters here. The background comes before the padding, so it also fills the
    // horizontal padding. wrapContentSize comes last and centers the text inside the fixed height.
    // clickable is turned off for Disabled, so onClick is not called in that state. Text longer
    // than one line is cut with an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .height(sizes.height)
            .background(color = colors.getBackgroundColor(state))
            .clickable(enabled = state == ButtonEnabledState.Enabled, onClick = onClick)
            .padding(horizontal = sizes.horizontalPadding)
            .wrapContentSize(Alignment.Center),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = typographies.typographyToken.toTextStyle(color = colors.getTextColor(state)),
    )
}
