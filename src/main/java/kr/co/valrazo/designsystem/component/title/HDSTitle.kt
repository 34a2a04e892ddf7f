/*
 * Draws a full-width title block with side padding: an optional sub-text line, then a row with the
 * title and an optional right icon. The String overload wraps its text and forwards to the
 * AnnotatedString overload, which does all the layout. The whole block and the icon can each take
 * a tap. The icon's tap falls back to the block's callback. appendTitleText lets callers build a
 * title with highlighted parts.
 */
package kr.co.valrazo.designsystem.component.title

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import color.ColorTokens
import colors.iconTint
import app.model.size.Decision
import app.model.size.GarmentSize
import app.model.size.LineMode
import app.model.size.SubText
import app.typography.toTextStyle

@Composable
fun HDSTitle(
    title: String,
    titleSize: GarmentSize,
    modifier: Modifier = Modifier,
    line: LineMode = LineMode.MultiLine(),
    subText: SubText = SubText.No,
    rightIcon: Decision = Decision.No,
    onClick: (() -> Unit)? = null,
    onRightIconClick: (() -> Unit)? = null,
) {
    // The AnnotatedString has no spans, so both overloads render plain text the same way.
    HDSTitle(
        title = AnnotatedString(title),
        titleSize = titleSize,
        modifier = modifier,
        line = line,
        subText = subText,
        rightIcon = rightIcon,
        onClick = onClick,
        onRightIconClick = onRightIconClick,
    )
}

@Composable
fun HDSTitle(
    title: AnnotatedString,
    titleSize: GarmentSize,
    modifier: Modifier = Modifier,
    line: LineMode = LineMode.MultiLine(),
    subText: SubText = SubText.No,
    rightIcon: Decision = Decision.No,
    onClick: (() -> Unit)? = null,
    onRightIconClick: (() -> Unit)? = null,
) {
    val titleColors = HDSTitleColors()

    val titleTypographies = HDSTitleTypographies()

    val clickHandler = onClick
    // Padding is added after clickable, so the 20dp side margins are part of the tap area. The
    // click is enabled only when onClick is given, and indication = null means taps show no
    // ripple.
    val clickableModifier = modifier
        .fillMaxWidth()
        .clickable(
            enabled = clickHandler != null,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { clickHandler?.invoke() },
        )

    Column(
        modifier = clickableModifier
            .padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The sub-text sits above the title row, with 4dp between them from spacedBy.
        when (subText) {
            is SubText.Text -> {
                Text(
                    text = subText.title,
                    style = titleTypographies.subTextTypographyToken.toTextStyle(),
                    color = titleColors.subTextColor,
                )
            }

            SubText.No -> Unit
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the row width the icon does not use, so a long title
            // wraps or truncates instead of pushing the icon off the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = titleTypographies.typographyTokenFor(titleSize).toTextStyle().copy(
                    // LineHeightStyle.Mode (Minimum) needs Compose 1.8; 1.7 has only the default.
                    lineHeightStyle = LineHeightStyle.Default,
                ),
                color = titleColors.titleColor,
                maxLines = if (line is LineMode.MultiLine) line.maxLines else 1,
                // Multi-line titles are clipped, any other line mode ends in an ellipsis.
                overflow = if (line is LineMode.MultiLine) TextOverflow.Clip else TextOverflow.Ellipsis,
            )

            when (rightIcon) {
                is Decision.Yes -> {
                    // The icon is clickable when either callback is given. Its tap runs
                    // onRightIconClick, or onClick if that is null, so with only onClick set a tap
                    // on the icon does the same as a tap on the block.
                    Icon(
                        painter = painterResource(rightIcon.icon.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                enabled = onClick != null || onRightIconClick != null,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { (onRightIconClick ?: onClick)?.invoke() },
                            ),
                        tint = iconTint,
                    )
                }

                Decision.No -> Unit
            }
        }
    }
}

/**
 * Appends the text under a span in ColorTokens.highlight, for building a title that mixes
 * highlighted and plain runs.
 */
fun AnnotatedString.Builder.appendTitleText(text: String) {
    withStyle(
        SpanStyle(
            color = ColorTokens.highlight,
        )
    ) {
        append(text)
    }
}
