/*
 * Draws a white, fixed-height bar holding a pill-shaped search field, an optional clear icon and a
 * search icon. The text is owned by the caller: inputText comes in, edits go out through
 * onTextChange, and Input only draws the field and its placeholder. A search can start from the
 * icon or from the keyboard's search action. Either way focus is cleared first, which dismisses
 * the keyboard, and then the caller's callback receives the text. Input requests focus and the
 * soft keyboard once, when it enters composition.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import colors.BackgroundColors
import app.ui.palette.TextColors
import color.cursorColor
import color.iconColor
import app.typography.TypographyTokens
import app.typography.toTextStyle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.android.awaitFrame
import kr.co.dralero.valrazo.presentation.view.compose.isShowingIme
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
internal fun BrandSearchBar(
    modifier: Modifier = Modifier,
    placeholder: String = "검색어를 입력해 주세요",
    inputText: String = "",
    hasDeleteIcon: Boolean = false,
    onTextChange: (String) -> Unit = {},
    onSearchClick: (String) -> Unit = {},
    onImeAction: (String) -> Unit = {},
    onInputClear: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // The wrapper is remembered per onSearchClick, so a new caller lambda rebuilds it. The
    // focusManager it uses is the one captured when that key last changed.
    val innerSearchClick = remember(onSearchClick) {
        { text: String ->
            focusManager.clearFocus()
            onSearchClick(text)
        }
    }
    // This follows the same pattern for the keyboard's search action. Input receives this wrapper,
    // not the raw onImeAction.
    val onImeActionWithClearFocus = remember(onImeAction) {
        { text: String ->
            focusManager.clearFocus()
            onImeAction(text)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(color = Color.White)
            .testTag("BrandSearchBar")
            .padding(horizontal = 20.dp, vertical = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // A 99999.dp corner radius is larger than half of any realistic height, so both ends of
        // the background are fully rounded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = BackgroundColors.input, shape = RoundedCornerShape(99999.dp))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Input(
                placeholder = placeholder,
                inputText = inputText,
                onTextChange = onTextChange,
                onImeAction = onImeActionWithClearFocus,
                onFocusChanged = onFocusChanged
            )
            // The clear icon only calls onInputClear and shows no ripple. The field empties only
            // if the caller then passes a new inputText.
            if (hasDeleteIcon) {
                Icon(
                    painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("BrandSearchBar_delete")
                        .noRippleClickable(onInputClear),
                    tint = TextColors.placeholder
                )
            }

            // Remembering the interaction source keeps the ripple's press state across
            // recompositions.
            val searchInteractionSource = remember { MutableInteractionSource() }
            // The icon is disabled while inputText is empty, so this path never sends an empty
            // string. It passes the full inputText, while the keyboard path passes the text cut to
            // 100 characters.
            Icon(
                painter = HdsIcon.GeneralIcon.Search.painterResource(),
                contentDescription = null,
                modifier = Modifier
                    .testTag("BrandSearchBar_search")
                    .clickable(
                        interactionSource = searchInteractionSource,
                        indication = ripple(bounded = false, radius = 12.dp),
                        onClick = { innerSearchClick(inputText) },
                        enabled = inputText.isNotEmpty()
                    )
                    .size(24.dp),
                tint = iconColor
            )
        }
    }
}

@Composable
private fun RowScope.Input(
    modifier: Modifier = Modifier,
    placeholder: String,
    inputText: String,
    onTextChange: (String) -> Unit,
    onImeAction: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // The field shows at most 100 characters. Edits are computed from this cut value, so typing
    // one character into a 100-character field sends a 101-character string to onTextChange. The
    // field then shows only the first 100 again.
    val takeText: String = inputText.take(100)

    // Holding the requester in remembered state means the same instance is attached on every
    // recomposition. The effect below can therefore target it.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    val imeShowing by isShowingIme()
    val keyboardController = LocalSoftwareKeyboardController.current

    // The Unit key makes this run once per entry into composition. awaitFrame lets the
    // focusRequester modifier attach first, because requesting focus on an unattached requester
    // fails. imeShowing is the value read when the effect started, since the effect is not
    // restarted when it changes.
    LaunchedEffect(Unit) {
        awaitFrame()
        focusRequester.requestFocus()
        if (!imeShowing) keyboardController?.show()
    }

    Box(
        modifier = modifier
            .weight(1f)
            .fillMaxHeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The placeholder sits in the same Box as the field and appears only while the shown text
        // is empty. The field is declared after it, so the field draws on top.
        if (takeText.isEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("BrandSearchBar_placeholder"),
                style = TypographyTokens.input.toTextStyle(color = TextColors.placeholder)
            )
        }
        // keyboardOptions puts a search key on the soft keyboard, and singleLine keeps the text on
        // one line.
        BasicTextField(
            value = takeText,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("BrandSearchBar_input")
                .focusRequester(focusRequester)
                .onFocusChanged { focusState: FocusState -> onFocusChanged(focusState.isFocused) },
            textStyle = TypographyTokens.input.toTextStyle(color = TextColors.input),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = { if (takeText.isNotEmpty()) onImeAction(takeText) }
            ),
            singleLine = true,
            cursorBrush = SolidColor(cursorColor)
        )
    }
}
