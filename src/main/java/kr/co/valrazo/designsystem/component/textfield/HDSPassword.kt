/*
 * Renders a single-line password input with a show-password checkbox, a placeholder, a clear
 * button and help text. The first overload derives a display state from the caller's state, focus
 * and whether text is present, owns the visibility flag, and hands everything to the second
 * overload. Callers who want to hold visibility and focus themselves can call the second overload
 * directly. The second overload drives a BasicTextField whose decoration is drawn by
 * HDSPasswordImpl, then places a checkbox bound to the visibility flag. Colors are chosen per
 * display state from HDSPasswordColors.
 */
package kr.co.valrazo.designsystem.component.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import inputstate.EnabledState
import inputstate.InputState
import kr.co.valrazo.designsystem.component.checkbox.HDSCheckBox
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import selectionlabel.SelectionLabelPriority
import selectionlabel.SelectionLabelState
import selectionlabel.SelectionLabelStyle

@Composable
fun HDSPassword(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    state: InputState,
    helpText: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // The same source is passed to BasicTextField below; without that, focus changes in the field
    // would never reach isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Disabled and Error win; otherwise the state follows focus and whether text was entered
    val displayState = remember(isFocused, state, value.text) {
        // For example, with state Enabled and focus in the field, text "ab" gives Typing; when
        // focus leaves it becomes Filled, and empty unfocused text gives Enabled. Keying remember
        // on isFocused, state and value.text recomputes the result whenever any of them changes.
        when (state) {
            InputState.Disabled -> InputState.Disabled
            InputState.Error -> InputState.Error
            else -> if (isFocused) {
                if (value.text.isEmpty()) InputState.Focused else InputState.Typing
            } else {
                if (value.text.isEmpty()) InputState.Enabled else InputState.Filled
            }
        }
    }
    // Starts masked. Because this is remember, not rememberSaveable, the flag survives
    // recomposition but resets when this call leaves the composition.
    val visible = remember { mutableStateOf(false) }
    // Arguments are positional and must follow the second overload's parameter order; the lambda
    // lets the checkbox write the flag back.
    HDSPassword(
        value,
        onValueChange,
        visible.value,
        { visible.value = it },
        displayState,
        helpText,
        interactionSource,
        modifier,
        keyboardOptions,
        keyboardActions,
    )
}

@Composable
fun HDSPassword(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    visible: Boolean,
    onVisibleChanged: (Boolean) -> Unit,
    state: InputState,
    helpText: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    val colors = HDSPasswordColors()
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A Disabled state turns off editing and focus. When visible is false,
        // PasswordVisualTransformation masks each character on screen only, while value still
        // carries the plain text to onValueChange.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            enabled = state != InputState.Disabled,
            textStyle = TypographyTokens.fieldText.toTextStyle(colors.textColorFor(state)),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor),
            decorationBox = { innerTextField ->
                HDSPasswordImpl(value, onValueChange, innerTextField, state, helpText, colors, Modifier)
            },
        )
        // The checkbox is disabled together with the field, and it receives visible and
        // onVisibleChanged, so toggling it switches the masking above.
        HDSCheckBox(
            Modifier,
            if (state == InputState.Disabled) SelectionLabelState.DISABLED else SelectionLabelState.ENABLED,
            visible,
            true,
            "\uBE44\uBC00\uBC88\uD638 \uD45C\uC2DC",
            SelectionLabelStyle.S,
            SelectionLabelPriority.NORMAL,
            onVisibleChanged,
        )
    }
}

/**
 * Draws the label, the bordered input row and the help text around innerTextField. It holds no
 * state of its own and reads state only to pick colors and decide which extras appear.
 */
@Composable
private fun HDSPasswordImpl(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    innerTextField: @Composable () -> Unit,
    state: InputState,
    helpText: String,
    colors: HDSPasswordColors,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only Disabled maps to EnabledState.Disabled; Error and every other state keep the label
        // enabled.
        HDSTextInputLabel(
            "\uBE44\uBC00\uBC88\uD638",
            state = if (state == InputState.Disabled) EnabledState.Disabled else EnabledState.Enabled,
            requirement = true,
        )
        val shape = RoundedCornerShape(8.dp)
        // A fixed 44dp height minus 10dp padding on each side leaves 24dp of content height, which
        // matches the 24dp clear icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(colors.backgroundColorFor(state), shape)
                .border(1.dp, colors.borderColorFor(state), shape)
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text whatever width remains after the icon and the 2dp gap. The
            // Box stacks the placeholder over the inner field at the same position.
            Box(modifier = Modifier.weight(1f)) {
                innerTextField()
                // Placeholder while nothing has been typed
                if (value.text.isEmpty()) {
                    Text(
                        "\uBE44\uBC00\uBC88\uD638 \uC785\uB825",
                        modifier = Modifier.padding(start = 2.dp),
                        style = TypographyTokens.fieldText.toTextStyle(colors.placeholderTextColorFor(state)),
                    )
                }
            }
            // Filled, Error, Enabled and Disabled all give false. With the first overload, this
            // means the clear button disappears as soon as focus leaves the field.
            val isActive = listOf(InputState.Focused, InputState.Typing).contains(state)
            // Clear button, shown only while the field is active and holds text
            if (isActive && value.text.isNotEmpty()) {
                // Tapping it replaces the value with a fresh empty TextFieldValue, which also
                // resets the selection to 0.
                Image(
                    painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onValueChange(TextFieldValue("")) },
                    colorFilter = ColorFilter.tint(colors.deleteIconColor),
                )
            }
        }
        // This is drawn even when helpText is empty, so the 4dp gap above it still takes up space.
        Text(
            helpText,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            style = TypographyTokens.helpText.toTextStyle(colors.helpTextColorFor(state)),
        )
    }
}
