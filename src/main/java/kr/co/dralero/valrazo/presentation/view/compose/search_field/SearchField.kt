/*
 * Renders a single-line search input with a rounded background, an optional placeholder, a clear
 * icon and an optional search icon. The public overload collects focus from the interaction source
 * and derives a FieldState from focus, text and readOnly. It then passes that state to the
 * internal overload, which builds the BasicTextField and its decoration. Text stays hoisted: every
 * edit and every clear goes back through onValueChange, and searches report the current text
 * through onSearch or onActionSearch.
 */
package kr.co.dralero.valrazo.presentation.view.compose.search_field

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import ui.input.FieldState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.toTextStyle

/**
 * Callers supply only the value and callbacks, and the state is computed here. The default
 * keyboardActions runs onActionSearch on the IME search key, and onActionSearch falls back to
 * onSearch. Passing a custom keyboardActions replaces that hook, so onActionSearch is then never
 * called unless the caller wires it in.
 */
@Composable
fun SearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSearch: (String) -> Unit,
    onActionSearch: (String) -> Unit = onSearch,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    onClear: () -> Unit = {},
    readOnly: Boolean = false,
    searchBtnVisible: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions =
        KeyboardOptions(
            imeAction = ImeAction.Search
        ),
    keyboardActions: KeyboardActions =
        KeyboardActions(
            onSearch = {
                onActionSearch(value.text)
            }
        )
) {
    // Focus is read from the same interactionSource that is handed to BasicTextField below, so a
    // caller who passes its own source sees the same focus changes.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // A focused, editable field is Focused or Typing; otherwise Enabled or Filled.
    val field =
        remember(isFocused, value.text, readOnly) {
            // A readOnly field never reports Focused or Typing, even when it has focus, so it
            // never shows the delete icon. The remember keys cover focus, text and
            // readOnly.
            if (!readOnly && isFocused) {
                // Example: an editable field that has focus with text "" becomes Focused, and once
                // the user types "a" it becomes Typing.
                if (value.text.isEmpty()) {
                    FieldState.Focused
                } else {
                    FieldState.Typing
                }
            } else {
                // An unfocused field, or any readOnly field, maps "" to Enabled and "abc" to
                // Filled.
                if (value.text.isEmpty()) {
                    FieldState.Enabled
                } else {
                    FieldState.Filled
                }
            }
        }

    // Resolves to the internal overload because of the extra state argument.
    SearchField(
        value = value,
        onValueChange = onValueChange,
        onSearch = onSearch,
        onActionSearch = onActionSearch,
        state = field,
        modifier = modifier,
        placeholder = placeholder,
        onClear = onClear,
        readOnly = readOnly,
        searchBtnVisible = searchBtnVisible,
        interactionSource = interactionSource,
        focusRequester = focusRequester,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

/**
 * Lets internal callers force a FieldState directly, for example to render a given look without
 * real focus. The state only controls the delete icon: nothing else in the drawing reads it.
 */
@Composable
internal fun SearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSearch: (String) -> Unit,
    onActionSearch: (String) -> Unit = onSearch,
    state: FieldState,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    onClear: () -> Unit = {},
    readOnly: Boolean = false,
    searchBtnVisible: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions =
        KeyboardOptions(
            imeAction = ImeAction.Search
        ),
    keyboardActions: KeyboardActions =
        KeyboardActions(
            onSearch = {
                onActionSearch(value.text)
            }
        )
) {
    // Colors, sizes and typographies are built again on each recomposition and read only inside
    // this call.
    val colors = SearchFieldColors()
    val sizes = Common()
    val typographies = SearchFieldTypographies()

    // The focusRequester is attached to the text field itself, not the decorated Row. A caller
    // that wants to move focus here must pass in the requester it later calls.
    val interactiveModifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .focusRequester(focusRequester)

    // Typed text and placeholder use separate typography tokens and colors, so changing one does
    // not restyle the other.
    val textStyle =
        typographies.textTypographyToken.toTextStyle(
            colors.textColor
        )

    val cursorBrush =
        SolidColor(
            colors.cursorColor
        )

    val visualTransformation =
        VisualTransformation.None

    // Always enabled; input is blocked only through readOnly, which still lets the field take
    // focus. The caller's modifier goes to the decoration Row, while sizing and focus go on the
    // text field.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = true,
        textStyle = textStyle,
        cursorBrush = cursorBrush,
        singleLine = true,
        modifier = interactiveModifier,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Row(
                modifier =
                modifier
                    .fillMaxWidth()
                    .height(sizes.height)
                    .background(
                        color = colors.backgroundColor,
                        shape = RoundedCornerShape(50)
                    )
                    .padding(
                        start = sizes.startPadding,
                        end = sizes.endPadding
                    ),
                content = {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // The placeholder is drawn after the inner text field, so it sits on top
                        // of it in the same Box. This is harmless because it only appears while
                        // the text is empty.
                        innerTextField()
                        // An empty placeholder string draws nothing, which is the default.
                        if (value.text.isEmpty() && placeholder.isNotEmpty()) {
                            Text(
                                placeholder,
                                overflow = TextOverflow.Clip,
                                maxLines = 1,
                                style = typographies.placeholderTypographyToken.toTextStyle(
                                    colors.placeholderTextColor
                                )
                            )
                        }
                    }
                    if (state == FieldState.Typing && value.text.isNotEmpty()) {
                        // Clearing sends a fresh empty TextFieldValue, which also resets the
                        // selection to 0, before calling onClear, so onClear runs after the empty
                        // value has been reported.
                        Image(
                            painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
                            contentDescription = null,
                            modifier =
                            Modifier
                                .size(sizes.deleteIconSize)
                                .clickable(
                                    onClick = {
                                        onValueChange(TextFieldValue(""))
                                        onClear()
                                    }
                                ),
                            colorFilter =
                            ColorFilter.tint(colors.deleteIconColor)
                        )
                    }
                    if (searchBtnVisible) {
                        // Tapping the icon reports the current text, even when it is empty, and
                        // does not go through the IME action. Hiding it with searchBtnVisible
                        // leaves the keyboard search key as the only trigger.
                        Image(
                            painter = HdsIcon.GeneralIcon.Search.painterResource(),
                            contentDescription = null,
                            modifier =
                            Modifier
                                .size(sizes.searchIconSize)
                                .clickable(
                                    onClick = {
                                        onSearch(value.text)
                                    }
                                ),
                            colorFilter =
                            ColorFilter.tint(colors.searchIconColor)
                        )
                    }
                },
                horizontalArrangement =
                Arrangement.spacedBy(
                    space = sizes.spacing
                ),
                verticalAlignment =
                Alignment.CenterVertically,
            )
        },
        readOnly = readOnly,
        interactionSource = interactionSource,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}
