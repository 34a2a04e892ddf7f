/*
 * A stateless search bar: the caller owns the query and passes it in as inputText, and every edit,
 * clear, search and focus change goes back out through the callbacks. A back icon and a home icon
 * sit on the left, followed by a rounded field holding the text input, an optional clear icon and
 * a search icon. A search can start from the search icon or the keyboard's Search key, and both
 * pass the current inputText. The private Icon overload gives the two navigation icons their
 * shared size, ripple and tint.
 */
package kr.co.valrazo.designsystem.component.searchBar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import kr.co.valrazo.designsystem.extentions.composedClickable
import kr.co.valrazo.designsystem.extentions.dpToSp
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon.GeneralIcon
import app.ui.palette.TextColors
import palette.backgroundColor
import color.cursorColor
import palette.hintColor
import color.iconColor
import palette.surfaceColor
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The bar keeps no text state of its own, so onInputTextChange must feed the new value back into
 * inputText or typed characters will not appear.
 */
@Composable
fun HDSSearchBar(
    placeholder: String = "",
    inputText: String = "",
    hasDeleteIcon: Boolean = false,
    onBackClick: () -> Unit = {},
    onHomeClick: () -> Unit = {},
    onInputTextChange: (String) -> Unit = {},
    onSearchClick: (String) -> Unit = {},
    onInputClear: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The named hdsIcon and onClick arguments pick the private Icon overload below, not the
        // material Icon.
        Icon(
            hdsIcon = GeneralIcon.Left,
            onClick = onBackClick
        )
        Icon(
            hdsIcon = GeneralIcon.HomeInactive,
            onClick = onHomeClick
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Inside a Row without weights, fillMaxWidth fills only the width left after the two icons
        // and the 8dp spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    color = surfaceColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 16.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the input whatever width the trailing icons leave, so the clear and
            // search icons stay visible however long the text gets.
            Input(
                modifier = Modifier.weight(1f),
                inputText = inputText,
                placeholder = placeholder,
                onInputTextChange = onInputTextChange,
                onSearchClick = onSearchClick,
                onFocusChanged = onFocusChanged,
            )
            // The clear icon follows hasDeleteIcon alone, not whether inputText is empty, and
            // onInputClear must reset inputText itself.
            if (hasDeleteIcon) {
                Icon(
                    painter = painterResource(GeneralIcon.DeleteCircleFill.iconRes),
                    contentDescription = null,
                    modifier = Modifier.composedClickable(onClick = onInputClear),
                    tint = hintColor
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            val interactionSource = remember { MutableInteractionSource() }
            // The icon is disabled while inputText is empty, so tapping it then does nothing. The
            // keyboard Search action in Input has no such check and passes inputText at any
            // length.
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, radius = 12.dp),
                        enabled = inputText.isNotEmpty(),
                        onClick = {
                            onSearchClick(inputText)
                        }
                    )
                    .size(24.dp),
                tint = iconColor
            )
        }
    }
}

/**
 * Layers the placeholder and the text field in one Box, both anchored top-start, so the hint sits
 * where typed text begins.
 */
@Composable
private fun Input(
    modifier: Modifier,
    inputText: String,
    placeholder: String,
    onInputTextChange: (String) -> Unit,
    onSearchClick: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The placeholder is composed before the field, so the Box draws the field on top of it.
        // It shows only while inputText is empty, with a leading space added before the
        // placeholder text.
        if (inputText.isEmpty()) {
            Text(
                text = " $placeholder",
                color = hintColor,
                fontSize = 14.dpToSp(),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.ExtraLight,
                lineHeight = 21.dpToSp(),
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
            )
        }
        // singleLine together with ImeAction.Search makes the keyboard show a Search key instead
        // of inserting a newline, and that key triggers onSearch below.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    onFocusChanged(it.isFocused)
                },
            value = inputText,
            onValueChange = onInputTextChange,
            textStyle = TypographyTokens.body.toTextStyle(
                color = TextColors.primary,
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearchClick(inputText)
                }
            ),
            maxLines = 1,
            singleLine = true,
            cursorBrush = SolidColor(cursorColor)
        )
    }
}

/**
 * Shared navigation icon: a 44dp touch area with 10dp padding leaves a 24dp glyph (44 − 2×10), and
 * the unbounded ripple radius of 22dp is half of 44, so the ripple matches the touch area.
 */
@Composable
private fun Icon(
    hdsIcon: GeneralIcon,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // This call passes a painter, so it resolves to the material Icon rather than recursing into
    // this overload.
    Icon(
        painter = painterResource(hdsIcon.iconRes),
        contentDescription = null,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = 22.dp
                ),
                onClick = { onClick() }
            )
            .size(44.dp)
            .padding(10.dp),
        tint = iconColor
    )
}
