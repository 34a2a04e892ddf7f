/*
 * Draws a 24 dp radio button from a SelectionState: a filled circle colored by
 * HDSRadioButtonColors, under the state's icon from HDSRadioButtonResources. A tap hands the
 * negated selection to onSelectedChange. No state is stored here, so the caller must pass in a new
 * state.
 */
package kr.co.valrazo.designsystem.component.radio_button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import selection.SelectionState

val RadioButtonSize = 24.dp
@Composable
fun HDSRadioButton(
    modifier: Modifier = Modifier,
    state: SelectionState,
    onSelectedChange: (Boolean) -> Unit = {},
) {
    val enabled = state.isEnabled
    val selected = state.isSelected
    val colors = HDSRadioButtonColors()
    val drawables = HDSRadioButtonResources()

    // No press feedback is shown. Disabled buttons ignore taps, and tapping a selected button
    // reports false.
    Box(
        modifier = modifier
            .size(RadioButtonSize)
            .toggleable(
                value = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onValueChange = onSelectedChange,
            ),
    ) {
        // A 1 dp inset on each side turns the 24 dp box into a 22 dp circle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp)
                .background(
                    color = colors.backgroundColorFor(state),
                    shape = CircleShape,
                )
        )

        // Drawn after the circle so it sits on top; accessibility comes from the toggleable role.
        Image(
            painter = painterResource(drawables.iconFor(state).iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
