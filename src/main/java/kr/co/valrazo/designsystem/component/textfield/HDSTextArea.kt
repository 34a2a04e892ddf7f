/*
 * A multi-line Compose text field that wraps BasicTextField in a decoration showing an optional
 * label, a fixed-height bordered input box with a placeholder and a clear icon, and a row for help
 * text and a character count. The overload without an interaction source owns its own
 * MutableInteractionSource. It derives the displayed InputStatus from focus and the current text,
 * then delegates to the overload that takes a source. That overload builds the BasicTextField and
 * hands every parameter to HDSTextAreaImpl as its decorationBox. One TextAreaColors instance
 * resolves each colour by status. The caller owns the text, and every edit, including clearing,
 * arrives only through onValueChange.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import inputstate.EnabledState
import inputstate.HelpTextState
import inputstate.InputStatus
import inputstate.TextFieldType
import inputstate.TextCountState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Uses state exactly as passed, so callers of this overload must work out any focus-dependent
 * status themselves. The caller's modifier is applied to the decoration Column, not the
 * BasicTextField, so it sizes and pads the whole component, label and help row included.
 */
@Composable
fun HDSTextArea(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    type: TextFieldType,
    requirement: Boolean,
    helpText: HelpTextState,
    textCount: TextCountState,
    state: InputStatus,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // A new instance is created on each recomposition of this function and passed down, so the
    // text style, cursor and decoration all read colours from the same object.
    val colors = TextAreaColors()

    // Only InputStatus.Disabled turns editing off, so a field in Error stays editable. The field's
    // own modifier only fills the width, leaving layout to the decoration.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        enabled = state != InputStatus.Disabled,
        textStyle = TypographyTokens.TextArea.toTextStyle(
            color = colors.getTextColor(state)
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        minLines = 1,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(
            value = colors.getCursorColor(),
        ),
        decorationBox = { innerTextField ->
            HDSTextAreaImpl(
                value = value,
                onValueChange = onValueChange,
                innerTextField = innerTextField,
                placeholder = placeholder,
                type = type,
                requirement = requirement,
                helpText = helpText,
                textCount = textCount,
                state = state,
                colors = colors,
                modifier = modifier,
            )
        },
    )
}

/**
 * Derives the displayed [InputStatus] from focus and the current text,
 * unless [state] is [InputStatus.Disabled] or [InputStatus.Error].
 */
@Composable
fun HDSTextArea(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    type: TextFieldType,
    requirement: Boolean,
    helpText: HelpTextState,
    textCount: TextCountState,
    state: InputStatus,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // Remembered so the same source survives recomposition; a fresh source on every pass would
    // drop the focus interactions that isFocused is collected from.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Keyed on focus, the incoming state and the text, so the status is recomputed whenever any of
    // them changes and reused otherwise.
    val inputStatus = remember(isFocused, state, value.text) {
        when (state) {
            InputStatus.Disabled -> InputStatus.Disabled
            InputStatus.Error -> InputStatus.Error
            else -> {
                when {
                    // Any incoming status other than Disabled or Error is ignored, Filled
                    // included. For example, focused with text "ab" gives Typing, focused and
                    // empty gives Focused, and unfocused with "ab" gives Filled.
                    isFocused -> if (value.text.isEmpty()) InputStatus.Focused else InputStatus.Typing
                    else -> if (value.text.isEmpty()) InputStatus.Enabled else InputStatus.Filled
                }
            }
        }
    }

    // The derived status replaces the caller's state, and the remembered source is shared so focus
    // changes feed back into the next derivation.
    HDSTextArea(
        value = value,
        onValueChange = onValueChange,
        type = type,
        requirement = requirement,
        helpText = helpText,
        textCount = textCount,
        state = inputStatus,
        interactionSource = interactionSource,
        modifier = modifier,
        placeholder = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Stacks the label, input box and help row in a Column with 4dp gaps, drawn around innerTextField,
 * the editable text supplied by BasicTextField.
 */
@Composable
private fun HDSTextAreaImpl(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    innerTextField: @Composable () -> Unit,
    placeholder: String,
    type: TextFieldType,
    requirement: Boolean,
    helpText: HelpTextState,
    textCount: TextCountState,
    state: InputStatus,
    colors: TextAreaColors,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A label appears only for the Labeled type. Only Disabled maps to EnabledState.Disabled;
        // Error and every other status render the label as enabled.
        if (type is TextFieldType.Labeled) {
            HDSTextInputLabel(
                text = type.label,
                state = if (state == InputStatus.Disabled) EnabledState.Disabled else EnabledState.Enabled,
                requirement = requirement,
            )
        }

        // The box height is fixed at 78dp however many lines are typed, even though the field
        // allows unlimited lines. Padding comes after background and border, so the 10dp inset
        // sits inside the rounded outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(78.dp)
                .background(
                    color = colors.getBackgroundColor(state),
                    shape = RoundedCornerShape(8.dp),
                )
                .border(
                    width = 1.dp,
                    color = colors.getBorderColor(state),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text all the width the clear icon does not use. The placeholder
            // is drawn in the same Box, layered over the editable text.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                innerTextField()
                // The placeholder shows only while there is no text, so it disappears on the first
                // typed character, and an empty placeholder draws nothing.
                if (value.text.isEmpty() && placeholder.isNotEmpty()) {
                    Text(
                        text = placeholder,
                        modifier = Modifier.padding(start = 2.dp),
                        style = TypographyTokens.TextArea.toTextStyle(
                            color = colors.getPlaceholderTextColor(state),
                        ),
                    )
                }
            }

            // Clear button, shown only while editing or in error with some text entered
            val showsClear = listOf(InputStatus.Focused, InputStatus.Typing, InputStatus.Error).contains(state)
            if (showsClear && value.text.isNotEmpty()) {
                Image(
                    painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Clearing sends a new empty TextFieldValue through onValueChange,
                            // which also resets the selection; the text stays until the caller
                            // stores that value.
                            onValueChange(TextFieldValue(""))
                        },
                    colorFilter = ColorFilter.tint(colors.getDeleteIconColor()),
                )
            }
        }

        // The row is laid out only when there is help text or a count limit, so otherwise no extra
        // 4dp gap or empty row is added below the box.
        if (helpText is HelpTextState.HelpTextStateText || textCount is TextCountState.TextCountLimit) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (helpText is HelpTextState.HelpTextStateText) {
                    // The weight pushes the count to the end edge. With only the count present,
                    // SpaceBetween places that single child at the start.
                    Text(
                        text = helpText.text,
                        modifier = Modifier.weight(1f),
                        style = TypographyTokens.Caption.toTextStyle(
                            color = colors.getHelpTextColor(state),
                        ),
                    )
                }
                if (textCount is TextCountState.TextCountLimit) {
                    // Shows the count and maxCount from textCount rather than measuring
                    // value.text. For example, count 12 and maxCount 100 render "12/100", with
                    // "12" in the count colour and "/100" in the max colour.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = colors.getTextCountTextColor(state))) {
                                append(textCount.count.toString())
                            }
                            withStyle(SpanStyle(color = colors.getTextCountMaxTextColor(state))) {
                                append("/")
                                append(textCount.maxCount.toString())
                            }
                        },
                        modifier = Modifier.wrapContentWidth(),
                        style = TypographyTokens.Caption.toTextStyle(),
                    )
                }
            }
        }
    }
}
