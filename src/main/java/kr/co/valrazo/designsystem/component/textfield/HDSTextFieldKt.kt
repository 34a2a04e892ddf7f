/*
 * Draws a single-line text field with an optional label, a bordered input row with placeholder and
 * clear button, and a footer with help text and a character counter. The overload without an
 * interaction source remembers its own source, watches focus, and turns the caller's state, the
 * focus and whether the text is empty into the state that is shown. It then calls the overload
 * that takes the source, which hands editing to BasicTextField. Its decoration box,
 * HDSTextFieldImpl, draws everything around the inner text, and every colour comes from the shown
 * state through one TextFieldColors instance.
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
import inputstate.ExtendedInputState
import inputstate.HelpTextState
import inputstate.TextCountState
import inputstate.TextFieldType
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Uses the given state exactly as passed for colours and enabled-ness, with no focus logic, so the
 * caller must keep the state in step with focus and text.
 */
@Composable
fun HDSTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    type: TextFieldType,
    requirement: Boolean,
    helpText: HelpTextState,
    textCount: TextCountState,
    state: ExtendedInputState,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // This one instance is handed to the decoration box, so the text style, cursor and decorations
    // all read colours from the same lookups.
    val colors = TextFieldColors()
    // Only wrapContentHeight is added to the caller's modifier; the width is left to the caller.
    val fillWidth = modifier.wrapContentHeight()
    // Every state other than Disabled leaves the field editable and focusable.
    val enabled = state != ExtendedInputState.Disabled
    val textStyle = TypographyTokens.body.toTextStyle(colors.getTextColor(state))
    val cursorBrush = SolidColor(colors.getCursorColor())
    // The interaction source passed here is the one whose focus the other overload collects;
    // giving BasicTextField a different source would stop the shown state from following focus.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fillWidth,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            HDSTextFieldImpl(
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
            )
        },
    )
}

/**
 * The usual entry point; the state passed in mainly tells error and disabled apart, since the
 * other states are recomputed below.
 */
@Composable
fun HDSTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    type: TextFieldType,
    requirement: Boolean,
    helpText: HelpTextState,
    textCount: TextCountState,
    state: ExtendedInputState,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // Remembered so focus tracking survives recomposition; a new source on each pass would lose
    // the focus state.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The shown state follows focus and whether any text has been entered.
    val newState = remember(isFocused, state, value.text) {
        // Recomputed only when focus, the given state or the text changes. Example: the caller
        // passes Enabled, the field is focused and holds "ab", so Typing is shown; after it loses
        // focus with the text cleared, Enabled is shown.
        when (state) {
            ExtendedInputState.Disabled -> {
                state
            }

            // An error stays an error whatever the text; focus only picks between the two.
            // Example: FilledError passed while the user taps in gives TypingError.
            ExtendedInputState.FilledError, ExtendedInputState.TypingError -> {
                if (isFocused) ExtendedInputState.TypingError else ExtendedInputState.FilledError
            }

            else -> {
                // Any other state passed in, even Filled or Typing, is replaced by one chosen only
                // from focus and emptiness.
                if (isFocused) {
                    if (value.text.isEmpty()) ExtendedInputState.Focused else ExtendedInputState.Typing
                } else {
                    if (value.text.isEmpty()) ExtendedInputState.Enabled else ExtendedInputState.Filled
                }
            }
        }
    }

    // Hands the derived state and the remembered source to the overload that draws the field.
    HDSTextField(
        value = value,
        onValueChange = onValueChange,
        type = type,
        requirement = requirement,
        helpText = helpText,
        textCount = textCount,
        state = newState,
        interactionSource = interactionSource,
        modifier = modifier,
        placeholder = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Runs as BasicTextField's decoration box; innerTextField is the editable text, and it must be
 * called exactly once, as it is inside the Box.
 */
@Composable
private fun HDSTextFieldImpl(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    innerTextField: @Composable () -> Unit,
    placeholder: String,
    type: TextFieldType,
    requirement: Boolean,
    helpText: HelpTextState,
    textCount: TextCountState,
    state: ExtendedInputState,
    colors: TextFieldColors,
) {
    // The label, input row and footer are spaced 4dp apart; a part that is not shown leaves no
    // gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Only Labeled types get a label, and it is told only whether the field is disabled.
        if (type is TextFieldType.Labeled) {
            val enabledState = when (state) {
                ExtendedInputState.Disabled -> EnabledState.Disabled
                else -> EnabledState.Enabled
            }
            HDSTextInputLabel(
                type.label,
                state = enabledState,
                requirement = requirement,
            )
        }

        // The background and border share the 8dp shape; padding comes after the border, so
        // content sits 10dp inside it within the fixed 44dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(colors.getBackgroundColor(state), RoundedCornerShape(8.dp))
                .border(1.dp, colors.getBorderColor(state), RoundedCornerShape(8.dp))
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text all width left over once the 24dp clear icon and the 2dp
            // spacing are placed.
            Box(modifier = Modifier.weight(1f)) {
                innerTextField()

                // Drawn after the inner text in the same Box, so it overlaps the empty field; the
                // 2dp start padding lines it up with the cursor.
                if (value.text.isEmpty() && placeholder.isNotEmpty()) {
                    val placeholderTextColor = colors.getPlaceholderTextColor(state)
                    val placeholderStyle = TypographyTokens.body.toTextStyle(placeholderTextColor)
                    Text(
                        text = placeholder,
                        modifier = Modifier.padding(start = 2.dp),
                        style = placeholderStyle,
                    )
                }
            }

            // The clear button only appears in states that mean the user is editing.
            val showDeleteButton = listOf(
                ExtendedInputState.Focused,
                ExtendedInputState.Typing,
                ExtendedInputState.TypingError
            )
                .contains(state)
            // Also needs text; with the derived state, Focused always means empty text, so there
            // the button shows only in Typing or TypingError.
            if (showDeleteButton && value.text.isNotEmpty()) {
                val icon = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource()
                val tint = ColorFilter.tint(colors.getDeleteIconColor())
                val iconModifier = Modifier.size(24.dp)

                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = iconModifier.clickable { onValueChange(TextFieldValue("")) },
                    colorFilter = tint,
                )
            }
        }

        // The footer row is built when either help text or a counter limit is present; with
        // neither, no row and no spacing are added.
        if (helpText is HelpTextState.HelpTextStateText || textCount is TextCountState.TextCountLimit) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                if (helpText is HelpTextState.HelpTextStateText) {
                    // Weight 1f lets long help text wrap, so the counter keeps its full width at
                    // the end.
                    Text(
                        text = helpText.text,
                        modifier = Modifier.weight(1f),
                        style = TypographyTokens.caption.toTextStyle(colors.getHelpTextColor(state)),
                    )
                }

                if (textCount is TextCountState.TextCountLimit) {
                    // The counter reads count and maxCount from textCount, not from the text
                    // length. Example: count 3 and maxCount 20 give "3/20", with "3" in the count
                    // colour and "/20" in the max colour.
                    val text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colors.getTextCountTextColor(state),
                            ),
                        ) {
                            append(textCount.count.toString())
                        }

                        withStyle(
                            SpanStyle(
                                color = colors.getTextCountMaxTextColor(state),
                            ),
                        ) {
                            append("/")
                            append(textCount.maxCount.toString())
                        }
                    }
                    // No colour is given to the caption style because the span styles above set
                    // the colour of every character.
                    val style = TypographyTokens.caption.toTextStyle()
                    Text(
                        text = text,
                        modifier = Modifier.wrapContentWidth(),
                        style = style,
                    )
                }
            }
        }
    }
}
