/*
 * Draws a single-line text button whose colors, height, corner radius, padding, spacing, icon size
 * and text style all come from token objects, chosen by priority, size and state. HDSTextButton
 * builds a rounded, clickable container and lays out a row inside it: an optional leading icon,
 * the text, then an optional trailing icon. TextButtonIcon draws each icon, tinted with the color
 * for the current priority and state.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import component.IconChangeTarget
import component.IconChangeTarget.Left
import component.IconChangeTarget.None
import component.IconChangeTarget.Right
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.toTextStyle

@Composable
fun HDSTextButton(
    text: String,
    priority: ButtonPriority,
    size: ComponentSize,
    state: ButtonState,
    modifier: Modifier = Modifier,
    icon: IconChangeTarget = None,
    onClick: () -> Unit = {},
) {
    // The token objects are created again on each recomposition and are queried below with the
    // same size, priority and state arguments.
    val colorTokens = HDSTextButtonColors()
    val sizeTokens = HDSTextButtonSizes()
    val typographyTokens = HDSTextButtonTypographies()

    // 상태별로 달라지는 요소들을 별도 변수로 분리
    val backgroundColor = colorTokens.getBackgroundColor(priority, state)
    // Any state other than Enabled turns the clickable off, so onClick never fires, while colors
    // still follow that state.
    val isEnabled = state == ButtonState.Enabled

    val buttonShape = RoundedCornerShape(sizeTokens.getRadius(size))

    // Background and clickable come before padding, so both the fill and the touch area include
    // the horizontal padding; wrapContentWidth lets the button shrink to its content inside a
    // wider incoming constraint.
    BoxWithConstraints(
        modifier = modifier
            .height(sizeTokens.getHeight(size))
            .background(color = backgroundColor, shape = buttonShape)
            .clickable(
                enabled = isEnabled,
                onClick = onClick,
            )
            .wrapContentWidth()
            .padding(horizontal = sizeTokens.getHorizontalPadding(size)),
        contentAlignment = Alignment.Center,
    ) {
        // 최대 너비가 제한된 경우에만 텍스트가 남은 공간을 차지하도록 함
        val textMaxWidth = constraints.maxWidth
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(sizeTokens.contentSpacing),
        ) {
            // Only Left places an icon before the text; Right and None draw nothing here.
            when (icon) {
                is Left -> {
                    TextButtonIcon(
                        icon = icon.iconChange,
                        size = sizeTokens.getIconSize(size),
                        tintColor = colorTokens.getIconColor(priority, state),
                    )
                }

                else -> Unit
            }

            // Blank text is skipped entirely, so an icon-only button has no text node taking up
            // spacing.
            if (text.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .then(
                            other = if (textMaxWidth == Int.MAX_VALUE) {
                                Modifier
                            } else {
                                Modifier.weight(1f, fill = false)
                            },
                        ),
                    text = text,
                    style = typographyTokens.getTypographyToken(size).toTextStyle(
                        color = colorTokens.getTextColor(priority, state),
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Only Right places an icon after the text.
            when (icon) {
                is Right -> {
                    TextButtonIcon(
                        icon = icon.iconChange,
                        size = sizeTokens.getIconSize(size),
                        tintColor = colorTokens.getIconColor(priority, state),
                    )
                }

                else -> Unit
            }
        }
    }
}

@Composable
private fun TextButtonIcon(
    icon: HdsIcon,
    size: Dp,
    tintColor: Color,
) {
    // A null contentDescription marks the icon as decorative for accessibility; the tint recolors
    // the whole painter with tintColor.
    Image(
        modifier = Modifier.size(size),
        painter = icon.painterResource(),
        colorFilter = ColorFilter.tint(tintColor),
        contentDescription = null,
    )
}
