/*
 * Renders a single-line chip with text between optional left and right icons. The String overload
 * wraps its text in an AnnotatedString and forwards to the AnnotatedString overload, which may
 * replace the right icon before calling the private implementation. The implementation takes its
 * dimensions from ChipSizes, its colors from ChipColors and its text style from ChipTypographies,
 * all keyed by the chip's type, style, size and state. appendChipText builds colored spans for the
 * AnnotatedString overload.
 */
package kr.co.valrazo.designsystem.component.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconToggleState
import app.icon.IconVisibilityState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.toTextStyle

/**
 * Plain-text entry point with no styling of its own, so any change in behavior belongs in the
 * AnnotatedString overload it forwards to.
 */
@Composable
fun HDSChip(
    text: String,
    type: ChipVariant,
    style: ChipStyle,
    size: ChipSize,
    modifier: Modifier = Modifier,
    state: ChipState = ChipState.Enabled,
    leftIconAdd: IconToggleState = IconToggleState.False,
    rightIconAdd: IconVisibilityState = IconVisibilityState.False,
    onChipClick: () -> Unit = {}
) {
    HDSChip(
        text = AnnotatedString(text),
        type = type,
        style = style,
        size = size,
        modifier = modifier,
        state = state,
        leftIconAdd = leftIconAdd,
        rightIconAdd = rightIconAdd,
        onChipClick = onChipClick
    )
}

@Composable
fun HDSChip(
    text: AnnotatedString,
    type: ChipVariant,
    style: ChipStyle,
    size: ChipSize,
    modifier: Modifier = Modifier,
    state: ChipState = ChipState.Enabled,
    leftIconAdd: IconToggleState = IconToggleState.False,
    rightIconAdd: IconVisibilityState = IconVisibilityState.False,
    onChipClick: () -> Unit = {}
) {
    // Trigger chips always show a dropdown arrow on the right
    val finalRightIconAdd = when (type) {
        // For a Trigger chip the caller's rightIconAdd is discarded, even when it is True with a
        // different icon; every other variant passes it through unchanged.
        ChipVariant.Trigger -> IconVisibilityState.True(HdsIcon.GeneralIcon.ArrowDownFill)
        else -> rightIconAdd
    }
    hdsChipImpl(
        text = text,
        type = type,
        style = style,
        size = size,
        modifier = modifier,
        state = state,
        leftIconAdd = leftIconAdd,
        rightIconAdd = finalRightIconAdd,
        onChipClick = onChipClick
    )
}

/**
 * Appends text as a span colored by getHighlightColor for the given style and state, so part of a
 * label can be colored, for example a count appended after plain text inside buildAnnotatedString.
 * The result is then passed to HDSChip.
 */
fun AnnotatedString.Builder.appendChipText(
    text: String,
    style: ChipStyle,
    state: ChipState
) {
    val chipColors = ChipColors()
    withStyle(
        SpanStyle(
            color = chipColors.getHighlightColor(style, state)
        )
    ) {
        append(text)
    }
}

@Composable
private fun hdsChipImpl(
    text: AnnotatedString,
    type: ChipVariant,
    style: ChipStyle,
    size: ChipSize,
    modifier: Modifier = Modifier,
    state: ChipState = ChipState.Enabled,
    leftIconAdd: IconToggleState = IconToggleState.False,
    rightIconAdd: IconVisibilityState = IconVisibilityState.False,
    onChipClick: () -> Unit
) {

    // New helper instances are created on every recomposition, and all sizing, coloring and
    // typography choices are delegated to them.
    val colors = ChipColors()
    val sizes = ChipSizes()
    val typographies = ChipTypographies()

    // Modifier order matters here. Background and border share the same radius within the fixed
    // height. Clickable is disabled only for ChipState.Disabled. Padding comes last, so it insets
    // the content but still lies inside the drawn and clickable area.
    val baseModifier = modifier
        .height(sizes.getHeight(size))
        .background(
            color = colors.getBackgroundColor(style, state),
            shape = RoundedCornerShape(sizes.getRadius(size))
        )
        .border(
            width = 1.dp,
            color = colors.getBorderColor(style, state),
            shape = RoundedCornerShape(sizes.getRadius(size))
        )
        .clickable(
            enabled = state != ChipState.Disabled,
            onClick = { onChipClick() }
        )
        .wrapContentWidth()
        .padding(
            start = sizes.getStartPadding(type, size),
            end = sizes.getEndPadding(type, size)
        )

    // spacedBy adds the content padding only between children that are present, so a chip without
    // icons gets no extra gap beside its text.
    Row(
        modifier = baseModifier,
        horizontalArrangement = Arrangement.spacedBy(sizes.getContentPadding(size)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the True case carries an icon. Any other state draws nothing, leaving the Row with
        // one child fewer.
        when (leftIconAdd) {
            is IconToggleState.True -> {
                // The icon has a null content description. It is tinted only when getIconTintColor
                // returns a color; a null result leaves the painter's own colors.
                Image(
                    painter = leftIconAdd.icon.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(sizes.getIconSize(size)),
                    colorFilter = colors.getIconTintColor(
                        style = style,
                        state = state,
                        icon = leftIconAdd.icon
                    )?.let {
                        ColorFilter.tint(it)
                    }
                )
            }
            else -> Unit
        }
        // The text never wraps and ends in an ellipsis when space runs out. Its typography depends
        // only on state, while its color depends on style and state.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = typographies
                .getTypography(state)
                .toTextStyle(
                    color = colors.getTextColor(
                        style = style,
                        state = state
                    )
                )
        )
        // Mirrors the left icon but uses IconVisibilityState, so for a Trigger chip this branch
        // always draws the arrow chosen upstream.
        when (rightIconAdd) {
            is IconVisibilityState.True -> {
                Image(
                    painter = rightIconAdd.icon.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(sizes.getIconSize(size)),
                    colorFilter = colors.getIconTintColor(
                        style = style,
                        state = state,
                        icon = rightIconAdd.icon
                    )?.let {
                        ColorFilter.tint(it)
                    }
                )
            }
            else -> Unit
        }
    }
}
