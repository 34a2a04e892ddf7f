/*
 * Draws a text label as a rounded rectangular radio chip whose fill, outline and text color come
 * from its state and priority, with typography from its state and height from its size. It also
 * provides a preview that shows every size, state and priority together. The three helper holders
 * are built fresh inside the composable and only read, so no state is shared between buttons.
 */
package kr.co.valrazo.designsystem.component.radio_button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import palette.backgroundColor
import selection.RadioButtonPriority
import selection.RadioButtonSize
import selection.RadioButtonState
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The button keeps no selection of its own: the caller passes the state in, and a tap calls
 * onClick with that same state, so the caller decides what the next state is. The default onClick
 * does nothing.
 */
@Composable
fun HDSRectangleRadioButton(
    text: String,
    priority: RadioButtonPriority,
    size: RadioButtonSize,
    state: RadioButtonState,
    modifier: Modifier = Modifier,
    onClick: (RadioButtonState) -> Unit = {}
) {
    // Each holder is created with no arguments, so this button always uses their default values
    // and offers no parameter to override them.
    val sizes = HDSRectangleRadioButtonSizes()
    val colors = HDSRectangleRadioButtonColors()
    val typographies = HDSRectangleRadioButtonTypographies()
    // Background and border use the same corner radius so the outline follows the edge of the
    // fill.
    val radius = 8.dp

    // Background, border and click handling come before the size modifiers, so all three cover the
    // full chip. The padding comes after the height, so it sits inside it: for size L the chip is
    // 40dp tall with 12dp on each side of the text. The final wrapContentHeight centers the single
    // line vertically, and text that is too long ends in an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = colors.backgroundColorFor(state, priority),
                shape = RoundedCornerShape(radius)
            )
            .border(
                width = 1.dp,
                color = colors.borderColorFor(state, priority),
                shape = RoundedCornerShape(radius)
            )
            .clickable(
                onClick = { onClick(state) }
            )
            .wrapContentWidth()
            .height(sizes.heightFor(size))
            .padding(sizes.contentPadding())
            .wrapContentHeight(Alignment.CenterVertically),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = typographies.typographyFor(state).toTextStyle(color = colors.textColorFor(state, priority))
    )
}

@Preview
@Composable
fun HDSRectangleRadioButtonsPreview(modifier: Modifier = Modifier) {
    // The when branches over sizes and states have no else, so there are three sizes and two
    // states here.
    val sizes = selection.RadioButtonSize.entries
    val states = RadioButtonState.entries
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor),
        contentPadding = PaddingValues(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Each size and state pair becomes one lazy item. With three sizes and two states, that
        // gives six labelled rows.
        sizes.forEach { size ->
            states.forEach { state ->
                item {
                    Column {
                        Text(
                            text = "Size: $size, State: $state",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = TypographyTokens.title.toTextStyle()
                        )
                        // The scroll modifier comes before the padding, so the 16dp inset scrolls
                        // along with the buttons when a row is wider than the screen.
                        Row(
                            modifier = Modifier
                                .horizontalScroll(rememberScrollState())
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(space = 12.dp)
                        ) {
                            RadioButtonPriority.entries.forEach {
                                Column {
                                    Text(
                                        text = "$it",
                                        style = TypographyTokens.b6.toTextStyle()
                                    )
                                    Spacer(SpacingSize.SPACING_2)
                                    HDSRectangleRadioButton(
                                        text = "Button",
                                        priority = it,
                                        size = size,
                                        state = state
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
