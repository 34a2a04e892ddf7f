/*
 * Draws a design-system solid button: a rounded, coloured box whose height, radius, padding,
 * colours and text style are all looked up from the given size, priority and state. Inside, a row
 * shows either a loading spinner alone, or an optional left icon, the label and an optional right
 * icon. SolidButtonIcon draws each icon tinted with one colour.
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
import component.IconChangeMode
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.toTextStyle

@Composable
internal fun HDSSolidButton(
    priority: ButtonPriority,
    size: ButtonSize,
    state: ButtonState,
    modifier: Modifier = Modifier,
    text: String = "",
    icon: IconChangeMode = IconChangeMode.None,
    onClick: () -> Unit = {},
) {
    // The three lookup objects are built again on every recomposition and are read only through
    // the size, priority and state arguments.
    val colors = HDSSolidButtonColors()
    val sizes = HDSSolidButtonSizes()
    val typographies = HDSSolidButtonTypographies()
    // Only Enabled accepts clicks, so a Loading or any other state shows the button but ignores
    // taps.
    val isEnabled = state == ButtonState.Enabled

    // Modifier order matters: height is fixed first, background and click area then cover that
    // whole box, and the padding comes after wrapContentSize, so the coloured background extends
    // past the content by the horizontal padding on each side.
    BoxWithConstraints(
        modifier = modifier
            .height(sizes.getHeight(size))
            .background(colors.backgroundColor(priority, state), RoundedCornerShape(sizes.getRadius(size)))
            .clickable(enabled = isEnabled, onClick = onClick)
            .wrapContentSize()
            .padding(horizontal = sizes.getHorizontalPadding(size)),
        contentAlignment = Alignment.Center,
    ) {
        // The text only takes the remaining width when the width is bounded
        val maxWidthPx = constraints.maxWidth
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(sizes.contentSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner replaces all other content, so a loading button shows neither its icon
            // nor its text.
            if (state == ButtonState.Loading) {
                // The spinner uses the icon size with padding inside it, so it fills the same
                // footprint an icon would.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(sizes.getIconSize(size))
                        .padding(sizes.getSpinnerPadding(size)),
                    color = colors.iconColor(priority, state),
                    strokeWidth = sizes.getSpinnerStrokeWidth(size),
                    strokeCap = StrokeCap.Round,
                )
            } else {
                // An icon mode is either Left or Right, so at most one icon is drawn, on the
                // matching side of the text.
                if (icon is IconChangeMode.Left) {
                    SolidButtonIcon(
                        icon = icon.iconChange,
                        size = sizes.getIconSize(size),
                        colors.iconColor(priority, state),
                    )
                }
                // Blank or empty text is skipped, so passing only an icon gives an icon-only
                // button.
                if (text.isNotBlank()) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .wrapContentWidth()
                            .then(
                                if (maxWidthPx == Constraints.Infinity) {
                                    // With unbounded width, for example inside a horizontal
                                    // scroll, no weight is applied and the text is measured at its
                                    // full width.
                                    Modifier
                                } else {
                                    // fill = false lets the text shrink to the width the icons
                                    // leave but never stretch, so a long label ends in an ellipsis
                                    // on one line.
                                    Modifier.weight(1f, fill = false)
                                }
                            ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typographies.getTypographyToken(size).toTextStyle(color = colors.textColor(priority, state)),
                    )
                }
                if (icon is IconChangeMode.Right) {
                    SolidButtonIcon(
                        icon = icon.iconChange,
                        size = sizes.getIconSize(size),
                        colors.iconColor(priority, state),
                    )
                }
            }
        }
    }
}

@Composable
fun SolidButtonIcon(
    icon: HdsIcon,
    size: Dp,
    tintColor: Color,
) {
    // The image has no content description, so it is ignored by accessibility services.
    Image(
        painter = icon.painterResource(),
        contentDescription = null,
        modifier = Modifier
            .size(size),
        colorFilter = ColorFilter.tint(tintColor),
    )
}
