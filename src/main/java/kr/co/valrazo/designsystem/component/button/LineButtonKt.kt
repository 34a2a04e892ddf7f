/*
 * Draws an outlined button whose height, corner shape, border, padding, colors and text style all
 * come from the size, priority and state, looked up through HDSLineButtonColors,
 * HDSLineButtonSizes and HDSLineButtonTypographies. HDSLineButton wraps everything in a
 * BoxWithConstraints that carries the background, border and click handling, then lays out a
 * centered Row inside it. That Row shows a spinner while loading, and otherwise an optional left
 * icon, one line of text and an optional right icon. LineButtonIcon draws either icon, tinted with
 * the icon color for the current state.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import shape.rSquircle
import app.typography.toTextStyle

@Composable
public fun HDSLineButton(
    priority: ButtonPriority,
    size: ButtonSize,
    state: LineButtonState,
    modifier: Modifier = Modifier,
    text: String = "",
    icon: IconChangeSetting = IconChangeSetting.None,
    onClick: () -> Unit = {},
) {
    val colors = HDSLineButtonColors()
    val sizes = HDSLineButtonSizes()
    val typographies = HDSLineButtonTypographies()
    // Every state other than Enabled, Loading included, turns clickable off, so a loading button
    // ignores taps.
    val isEnabled = state == LineButtonState.Enabled

    // Background and border use the same squircle shape from getRadius, so the outline follows the
    // fill. Padding comes after clickable, so taps on the horizontal padding still count as
    // clicks.
    BoxWithConstraints(
        modifier = modifier
            .height(sizes.getHeight(size))
            .background(
                color = colors.getBackgroundColor(priority = priority, state = state),
                shape = sizes.getRadius(size).rSquircle(),
            )
            .border(
                width = sizes.borderWidth,
                color = colors.getBorderColor(
                    priority = priority,
                    state = state
                ),
                shape = sizes.getRadius(size).rSquircle(),
            ).clickable(
                enabled = isEnabled,
                onClick = onClick,
            ).wrapContentHeight()
            .padding(horizontal = sizes.getHorizontalPadding(size)),
        contentAlignment = Alignment.Center,
    ) {
        // This is Int.MAX_VALUE when the parent allows unbounded width, for example inside a
        // horizontally scrolling Row. The text modifier below depends on that case.
        val buttonWidth = constraints.maxWidth
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(sizes.contentSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Loading replaces the icons and the text with a spinner alone. Without a fixed width
            // in modifier, the button therefore shrinks to the spinner plus its padding.
            when (state) {
                LineButtonState.Loading -> {
                    // The spinner is given the icon size and then padded inward by
                    // getSpinnerPadding, so the ring is drawn smaller than an icon. It takes the
                    // text color rather than the icon color.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(sizes.getIconSize(size))
                            .padding(sizes.getSpinnerPadding(size)),
                        color = colors.getTextColor(
                            priority = priority,
                            state = state,
                        ),
                        strokeWidth = sizes.getSpinnerStrokeWidth(size),
                        strokeCap = StrokeCap.Round
                    )
                }

                else -> {
                    // Since icon holds a single value, a left icon and a right icon never appear
                    // together.
                    when (icon) {
                        is IconChangeSetting.Left -> {
                            LineButtonIcon(
                                icon = icon.iconChange,
                                size = sizes.getIconSize(size),
                                tintColor = colors.getIconColor(
                                    priority = priority,
                                    state = state,
                                )
                            )
                        }

                        else -> {
                            // no-op
                        }
                    }

                    // With the default empty text, or text that is only whitespace, no Text is
                    // added. spacedBy puts spacing only between children that exist, so an
                    // icon-only button has no stray gap.
                    if (text.isNotBlank()) {
                        Text(
                            text = text,
                            // Weight is applied only when the available width is bounded
                            modifier = Modifier.wrapContentWidth().then(
                                if (buttonWidth == Int.MAX_VALUE) {
                                    // With unbounded width the text keeps its full natural width
                                    // and is never cut short.
                                    Modifier
                                } else {
                                    // Weight without fill lets the text take what is left after
                                    // the icons and spacing, but no more than it needs. For
                                    // example, if the Row has 120px, a 24px icon and 8px spacing,
                                    // text wider than 88px is ellipsized, and the right icon is
                                    // never pushed out.
                                    Modifier.weight(1f, fill = false)
                                }
                            ),
                            style = typographies.getTypographyToken(size)
                                .toTextStyle(
                                    color = colors.getTextColor(
                                        priority = priority,
                                        state = state,
                                    ),
                                ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    // The right icon goes after the text, so it stays at the trailing edge even
                    // when the text is ellipsized.
                    when (icon) {
                        is IconChangeSetting.Right -> {
                            LineButtonIcon(
                                icon = icon.iconChange,
                                size = sizes.getIconSize(size),
                                tintColor = colors.getIconColor(
                                    priority = priority,
                                    state = state,
                                )
                            )
                        }

                        else -> {
                            // no-op
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a decorative icon at a square size. With a null contentDescription, accessibility services
 * skip it.
 */
@Composable
private fun LineButtonIcon(
    icon: HdsIcon,
    size: Dp,
    tintColor: Color,
) {
    // ColorFilter.tint replaces the painter's own colors with the state color, so icons follow the
    // button's enabled or disabled styling.
    Image(
        painter = icon.painterResource(),
        contentDescription = null,
        modifier = Modifier
            .size(size),
        colorFilter = ColorFilter.tint(tintColor),
    )
}
