/*
 * Lays out an optional title above a design-system text field, with both driven by the field's
 * focus. One remembered interaction source is handed to the field, and its focus flag colors the
 * title, picks the field's displayed state and is reported to the caller. The caller's requested
 * state is only a hint: apart from Disabled and the error states, the shown state comes from focus
 * and whether the text is empty.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import inputstate.ExtendedInputState
import inputstate.HelpTextState
import inputstate.TextCountState
import inputstate.TextFieldType
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kr.co.valrazo.designsystem.component.textfield.HDSTextField

@Composable
fun VoteInputFieldSlot(
    value: TextFieldValue,
    title: String?,
    placeholder: String,
    onValueChange: (TextFieldValue) -> Unit,
    state: ExtendedInputState = ExtendedInputState.Enabled,
    helpText: HelpTextState = HelpTextState.HelpTextStateNone,
    onFocusChanged: (Boolean) -> Unit = {},
    externalFocus : Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition; it must be the one passed to
    // HDSTextField, or isFocused would never change.
    val source = remember { MutableInteractionSource() }
    val isFocused = source.collectIsFocusedAsState()

    // Keyed on the focus flag, so the callback runs once on first composition (usually with false)
    // and again on every focus change.
    LaunchedEffect(isFocused.value) {
        onFocusChanged(isFocused.value)
    }

    // Derives the displayed field state from the requested state, focus and current text
    val textFieldState = remember(isFocused.value, state, value.text) {
        // Disabled ignores focus, and the error states only swap by focus (FilledError while
        // focused shows TypingError). Any other state is recomputed: for example, focused with
        // text "ab" gives Typing, and unfocused with empty text gives Enabled.
        when (state) {
            ExtendedInputState.Disabled -> ExtendedInputState.Disabled
            ExtendedInputState.TypingError, ExtendedInputState.FilledError -> {
                if (isFocused.value) ExtendedInputState.TypingError else ExtendedInputState.FilledError
            }

            else -> {
                if (isFocused.value) {
                    if (value.text.isEmpty()) ExtendedInputState.Focused else ExtendedInputState.Typing
                } else {
                    if (value.text.isEmpty()) ExtendedInputState.Enabled else ExtendedInputState.Filled
                }
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().background(ValrazoColors.fieldBackground())
    ) {
        // A null title draws nothing, so the field sits at the top of the column.
        if(title != null){
            Text(
                text = title,
                style = TypographyTokens.fieldTitle.toTextStyle(
                    if(isFocused.value || externalFocus){
                        TextColors.titleFocused()
                    }else{
                        TextColors.titleDefault()
                    }
                ),
            )
        }
        // The help text passes through unchanged, and the character counter is always off.
        HDSTextField(
            value = value,
            onValueChange = onValueChange,
            type = TextFieldType.Unlabelled,
            requirement = false,
            state = textFieldState,
            helpText = helpText,
            textCount = TextCountState.TextCountNone,
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            placeholder = placeholder,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = source,
        )
    }
}
