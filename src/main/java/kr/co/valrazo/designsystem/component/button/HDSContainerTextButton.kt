/*
 * Draws a one-line button whose container height, corner radius, padding, colours and type style
 * all come from the chosen size, priority and state. Three helper objects supply these values,
 * with size picking dimensions and type, and priority with state picking colours. In the Loading
 * state a spinner takes the place of the whole content. Otherwise an optional icon sits on the
 * left or right of text that is cut with an ellipsis when space runs short.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeOption
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.toTextStyle

/**
 * 컨테이너가 있는 text button
 * @param modifier Modifier.
 * @param text 버튼 텍스트.
 * @param priority Container Text Button 중요도. Primary, secondary
 * @param size Container Text Button 크기.
 * @param state Container Text Button 상태. enabled, disabled, loading
 * / Loading의 경우 CircularProgressIndicator를 Text 대신 렌더링
 * @param icon Container Text Button 의 아이콘 정보.
 * / 아이콘을 왼쪽에 놓을 경우 [IconChangeOption.Left], 오른쪽에 놓을 경우 [IconChangeOption.Right]을 전달해야 한다.
 * / 아이콘이 없는 경우 [IconChangeOption.None]을 지정하면 된다.
 * @param onClick Container Text Button 클릭 이벤트 핸들러.
 */
@Composable
fun HDSContainerTextButton(
    priority: ButtonPriority,
    size: ButtonSize,
    state: ButtonState,
    modifier: Modifier = Modifier,
    text: String = "",
    icon: IconChangeOption = IconChangeOption.None,
    onClick: () -> Unit = {},
) {
    // The colour, size and typography holders are built with their default values on every
    // composition, so a caller cannot pass different ones in.
    val colors = HDSContainerTextButtonColors()
    val sizes = HDSContainerTextButtonSizes()
    val typographies = HDSContainerTextButtonTypographies()

    // Only Enabled allows clicks, so both Disabled and Loading turn off the clickable modifier
    // while the button keeps its state colours.
    val enabled = state == ButtonState.Enabled

    // The padding comes after background and clickable in the chain, so the rounded fill and the
    // touch area cover the full height and width while the content is inset. BoxWithConstraints is
    // what exposes the incoming max width to the text below.
    BoxWithConstraints(
        modifier = modifier
            .height(sizes.getHeight(size))
            .background(
                colors.backgroundColor(priority, state),
                RoundedCornerShape(sizes.getRadius(size)),
            )
            .clickable(enabled = enabled, onClick = onClick)
            .wrapContentHeight()
            .padding(horizontal = sizes.getHorizontalPadding(size)),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(sizes.contentSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Loading shows only the spinner and drops both icon and text. The spinner is sized
            // like an icon and uses the icon colour, so the button keeps its place in the layout.
            if (state == ButtonState.Loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(sizes.getIconSize(size))
                        .padding(sizes.getSpinnerPadding(size)),
                    color = colors.iconColor(priority, state),
                    strokeWidth = sizes.getSpinnerStrokeWidth(size),
                    strokeCap = StrokeCap.Round,
                )
            } else {
                // Only a Left option puts its icon before the text. None adds no icon here, and
                // Right adds it after the text.
                if (icon is IconChangeOption.Left) {
                    ContainerTextButtonIcon(
                        icon = icon.iconChange,
                        size = sizes.getIconSize(size),
                        tintColor = colors.iconColor(priority, state),
                    )
                }

                // Blank text, such as the empty default or plain spaces, is left out, so an icon
                // option with no text draws an icon-only button.
                if (text.isNotBlank()) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .wrapContentWidth()
                            .then(
                                if (this@BoxWithConstraints.constraints.maxWidth == Constraints.Infinity) {
                                    Modifier
                                } else {
                                    Modifier.weight(1f, false)
                                }
                            ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typographies.getTypography(size)
                            .toTextStyle(colors.textColor(priority, state)),
                    )
                }

                // A Right option puts its icon after the text, and it uses the same size and tint
                // as the left icon.
                if (icon is IconChangeOption.Right) {
                    ContainerTextButtonIcon(
                        icon = icon.iconChange,
                        size = sizes.getIconSize(size),
                        tintColor = colors.iconColor(priority, state),
                    )
                }
            }
        }
    }
}

/**
 * Draws an icon at a fixed square size, recoloured by a tint filter. The null content description
 * leaves the icon out of accessibility labels, so the button text carries the meaning.
 */
@Composable
private fun ContainerTextButtonIcon(
    icon: HdsIcon,
    size: Dp,
    tintColor: Color,
) {
    Image(
        painter = icon.painterResource(),
        contentDescription = null,
        modifier = Modifier.size(size),
        colorFilter = ColorFilter.tint(tintColor),
    )
}
