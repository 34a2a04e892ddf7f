/*
 * Shows HDSKeyboardButton in a scrollable column in three cases: enabled, disabled, and enabled
 * with a long label. The buttons use no-op click handlers, so the screen only shows how they look.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import component.ButtonEnabledState
import kr.co.valrazo.designsystem.component.button.HDSKeyboardButton

@Composable
fun KeyboardButtonScreen(
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        HDSKeyboardButton(
            text = "Button",
            state = ButtonEnabledState.Enabled,
            onClick = {},
        )

        HDSKeyboardButton(
            text = "Button",
            state = ButtonEnabledState.Disabled,
            onClick = {},
        )

        // The label is far longer than the others, to check how the button lays out text wider
        // than the screen.
        HDSKeyboardButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            state = ButtonEnabledState.Enabled,
            onClick = {},
        )
    }
}
