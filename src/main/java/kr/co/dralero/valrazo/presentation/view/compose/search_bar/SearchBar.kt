/*
 * Draws a top-bar-height search row with a back icon, an optional home icon and a search field
 * that takes the rest of the width. The caller owns the text through value and onValueChange. This
 * row works out a visual field state from focus, text and readOnly, and passes everything else on
 * to SearchFieldContent. The same interactionSource is read here for focus and also handed to the
 * field, so focus events on the field drive the computed state.
 */
package kr.co.dralero.valrazo.presentation.view.compose.search_bar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.view.compose.search_field.SearchField as SearchFieldContent
import kr.co.valrazo.designsystem.component.topBar.TopBarHeight
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import palette.backgroundColor
import ui.input.FieldState as SearchFieldState

/**
 * onActionSearch falls back to onSearch. The default keyboardActions calls onActionSearch with the
 * current text when the IME Search key is pressed, so a caller that passes its own keyboardActions
 * replaces that wiring. The default interactionSource and focusRequester are remembered across
 * recompositions, and a caller can pass its own to observe or request focus.
 */
@Composable
fun SearchBar(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onBack: () -> Unit,
    onHome: (() -> Unit)? = null,
    onSearch: (String) -> Unit,
    onActionSearch: (String) -> Unit = onSearch,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    onClear: () -> Unit = {},
    /**
     * 읽기전용 검색바 등 검색바 자체가 클릭되어야 하는 경우 사용합니다.
     */
    onSearchFieldClick: (() -> Unit)? = null,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(
        onSearch = { onActionSearch(value.text) },
    ),
) {
    // The row spans the full width at TopBarHeight, with 10dp start and 16dp end padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(TopBarHeight)
            .background(backgroundColor)
            .padding(start = 10.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 뒤로가기
        Image(
            painter = HdsIcon.GeneralIcon.Left.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .clickable(onClick = onBack)
                .padding(10.dp),
        )
        // When onHome is null, no home icon is drawn and the field follows the back icon directly.
        if (onHome != null) {
            // 홈 아이콘
            Image(
                painter = HdsIcon.GeneralIcon.HomeInactive.painterResource(),
                contentDescription = null,
                modifier = Modifier
                    .size(44.dp)
                    .clickable(onClick = onHome)
                    .padding(10.dp),
            )
        }

        // Reading focused.value below subscribes this composable, so it recomposes when the shared
        // interactionSource reports focus gained or lost.
        val focused = interactionSource.collectIsFocusedAsState()
        // State is recomputed only when focus, text or readOnly changes. Read-only fields never show Focused
        // or Typing. Editable and focused gives Focused when empty and Typing otherwise; unfocused
        // gives Enabled when empty and Filled otherwise.
        val state = remember(focused.value, value.text, readOnly) {
            when {
                // Example: editable and focused with text "ab" gives Typing, and with "" gives
                // Focused. Read-only and focused with "ab" falls through to Filled.
                !readOnly && focused.value -> when (value.text.isEmpty()) {
                    true -> SearchFieldState.Focused
                    false -> SearchFieldState.Typing
                }

                value.text.isEmpty() -> SearchFieldState.Enabled
                else -> SearchFieldState.Filled
            }
        }
        // weight(1f) gives the field all horizontal space left after the icons.
        var fieldModifier = Modifier
            .padding(start = 8.dp)
            .weight(1f)
        if (onSearchFieldClick != null) {
            // clickable comes after the start padding in the chain, so the 8dp gap is not part of
            // the click area. It is added only when onSearchFieldClick is given.
            fieldModifier = fieldModifier.clickable(onClick = onSearchFieldClick)
        }

        // 검색 필드
        SearchFieldContent(
            value = value,
            onValueChange = onValueChange,
            onSearch = onSearch,
            onActionSearch = onActionSearch,
            state = state,
            modifier = fieldModifier,
            placeholder = placeholder,
            onClear = onClear,
            readOnly = readOnly,
            interactionSource = interactionSource,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }
}
