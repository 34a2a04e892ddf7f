/*
 * Builds a scrollable showcase screen for the HDSCheckBox component. checkBoxScreen stacks five
 * static sections and then an interactive usage section, ending with an END marker. Each static
 * section is a heading from description followed by a checkBoxes grid, and the sections differ
 * only in the label flag, size style (S or M) and priority (NORMAL or BOLD) they pass down.
 * checkBoxes shows one combination as a two-by-two grid of enabled and disabled against selected
 * and unselected, with no-op callbacks. Only usage holds state: each of its seven checkboxes reads
 * and writes its own remembered Boolean, so every box toggles on its own.
 */
package kr.co.valrazo.designsystem.simulator.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.layout.LineWeight
import app.layout.Orientation
import app.typography.TypographyTokens
import app.typography.toTextStyle

import color.backgroundColor

import kr.co.valrazo.designsystem.component.checkbox.HDSCheckBox
import kr.co.valrazo.designsystem.component.divider.HDSDivider

import selectionlabel.SelectionLabelPriority
import selectionlabel.SelectionLabelState
import selectionlabel.SelectionLabelStyle

/**
 * The caller's modifier comes first in the chain. The background is applied before the padding, so
 * the color fills the whole screen including the 16dp side margins. verticalScroll is applied
 * last, so the scrolling content sits inside the padding.
 */
@Composable
fun checkBoxScreen(modifier: Modifier = Modifier) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sections render top to bottom in call order: no label, S Normal, S Bold, M Normal, M
        // Bold, then usage. Changing the order of these calls changes the order on screen.
        noLabel()
        labelNormalS()
        labelBoldS()
        labelNormalM()
        labelBoldM()
        usage()
        // Box stacks its children with both centered, so the END text is drawn on top of the
        // horizontal divider rather than below it. The 16dp vertical padding keeps the marker
        // clear of the last usage checkbox.
        Box(
            modifier = Modifier.padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
            Text(text = "END")
        }
    }
}

/**
 * The label parameters default to an empty text and NONE styles. Only noLabel relies on these
 * defaults, passing just label = false; every labelled section sets all four values.
 */
@Composable
private fun checkBoxes(
    label: Boolean,
    labelText: String = "",
    labelType: SelectionLabelStyle = SelectionLabelStyle.NONE,
    labelStyle: SelectionLabelPriority = SelectionLabelPriority.NONE,
) {
    // IntrinsicSize.Min gives the row a definite height equal to its children's minimum intrinsic
    // height. This gives the vertical divider a bounded height to match. The 8dp top padding
    // separates the grid from its heading; the disabled row below has none, so the two rows sit
    // flush.
    Row(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights split the width left after the unweighted divider in a 1 : 2 : 2 ratio. For
        // example, 250dp of free width gives the caption 50dp and each checkbox 100dp.
        Text(
            text = "Enabled",
            modifier = Modifier.weight(1f),
            style = TypographyTokens.label.toTextStyle(),
        )
        HDSDivider(
            LineWeight.THIN,
            Orientation.VERTICAL,
            Modifier.padding(horizontal = 8.dp),
        )
        // Clicks are not handled here; state changes are shown in the usage section
        HDSCheckBox(
            modifier = Modifier.weight(2f),
            state = SelectionLabelState.ENABLED,
            selected = true,
            label = label,
            labelText = labelText,
            labelType = labelType,
            labelStyle = labelStyle,
            onSelectedChange = {},
        )
        // Within each row, the first checkbox is always selected and the second unselected. This
        // gives the grid consistent columns: selected on the left, unselected on the right.
        HDSCheckBox(
            modifier = Modifier.weight(2f),
            state = SelectionLabelState.ENABLED,
            selected = false,
            label = label,
            labelText = labelText,
            labelType = labelType,
            labelStyle = labelStyle,
            onSelectedChange = {},
        )
    }
    // This row mirrors the enabled row, but every checkbox is passed SelectionLabelState.DISABLED.
    // Any change to the weights or divider must be made in both rows, or the columns will stop
    // lining up.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Disabled",
            modifier = Modifier.weight(1f),
            style = TypographyTokens.label.toTextStyle(),
        )
        HDSDivider(
            LineWeight.THIN,
            Orientation.VERTICAL,
            Modifier.padding(horizontal = 8.dp),
        )
        // The selected and unselected pair repeats with the disabled state, so each section covers
        // all four state and selection combinations.
        HDSCheckBox(
            modifier = Modifier.weight(2f),
            state = SelectionLabelState.DISABLED,
            selected = true,
            label = label,
            labelText = labelText,
            labelType = labelType,
            labelStyle = labelStyle,
            onSelectedChange = {},
        )
        HDSCheckBox(
            modifier = Modifier.weight(2f),
            state = SelectionLabelState.DISABLED,
            selected = false,
            label = label,
            labelText = labelText,
            labelType = labelType,
            labelStyle = labelStyle,
            onSelectedChange = {},
        )
    }
}

/**
 * Each section opens with a heading in the title style, with 16dp above it to separate it from the
 * previous section. The body-style subtext follows directly, with no extra spacing.
 */
@Composable
private fun description(
    text: String,
    subText: String,
) {
    Text(
        text = text,
        modifier =
            Modifier
                .padding(top = 16.dp),
        style = TypographyTokens.title.toTextStyle(),
    )
    Text(text = subText, style = TypographyTokens.body.toTextStyle())
}

/**
 * Each of the labelled section builders pairs a heading that names its size and priority with a
 * checkBoxes call using the matching enum values. The heading text must be edited by hand if those
 * values change.
 */
@Composable
private fun labelBoldM() {
    description(
        text = "Label = yes, M 16, Bold",
        subText = "클릭 처리 X - 클릭에 따른 상태 변경은 아래에서 별도로 확인",
    )
    checkBoxes(
        label = true,
        labelText = "Label",
        labelType = SelectionLabelStyle.M,
        labelStyle = SelectionLabelPriority.BOLD,
    )
}

@Composable
private fun labelBoldS() {
    description(
        text = "Label = yes, S 14, Bold",
        subText = "클릭 처리 X - 클릭에 따른 상태 변경은 아래에서 별도로 확인",
    )
    checkBoxes(
        label = true,
        labelText = "Label",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.BOLD,
    )
}

@Composable
private fun labelNormalM() {
    description(
        text = "Label = yes, M 16, Normal",
        subText = "클릭 처리 X - 클릭에 따른 상태 변경은 아래에서 별도로 확인",
    )
    checkBoxes(
        label = true,
        labelText = "Label",
        labelType = SelectionLabelStyle.M,
        labelStyle = SelectionLabelPriority.NORMAL,
    )
}

@Composable
private fun labelNormalS() {
    description(
        text = "Label = yes, S 14, Normal",
        subText = "클릭 처리 X - 클릭에 따른 상태 변경은 아래에서 별도로 확인",
    )
    checkBoxes(
        label = true,
        labelText = "Label",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
    )
}

/**
 * Passes label = false and leaves the text and style parameters at their defaults, so the grid
 * shows bare checkboxes.
 */
@Composable
private fun noLabel() {
    description(
        text = "Label = no",
        subText = "클릭 처리 X - 클릭에 따른 상태 변경은 아래에서 별도로 확인",
    )
    checkBoxes(
        label = false,
    )
}

/**
 * The only stateful section. Each remember call is tied to its position in this function, and each
 * value starts as false. Every onSelectedChange writes the new value back, which recomposes that
 * checkbox alone.
 */
@Composable
private fun usage() {
    description(
        text = "Usage",
        subText = "클릭 처리 O, 들여쓰기, Multi line, 체크박스 사이 간격 16",
    )
    var selected1: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected1,
        label = true,
        labelText = "Option 1",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected1 = it
        },
    )
    // The 24dp start padding only indents this option visually. No code links it to Option 1, so
    // checking the parent does not change either sub-option, and checking a sub-option does not
    // change the parent.
    var selected1_1: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(start = 24.dp, top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected1_1,
        label = true,
        labelText = "Option 1 - 1",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected1_1 = it
        },
    )
    var selected1_2: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(start = 24.dp, top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected1_2,
        label = true,
        labelText = "Option 1 - 2",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected1_2 = it
        },
    )
    // Options 2 and 3 use the same 16dp top gap as the others, which gives the even spacing
    // between checkboxes that the usage subtext describes.
    var selected2: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected2,
        label = true,
        labelText = "Option 2",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected2 = it
        },
    )
    var selected3: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected3,
        label = true,
        labelText = "Option 3",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected3 = it
        },
    )
    // This label is long enough to wrap on typical widths. wrapContentHeight lets the checkbox
    // grow to fit as many lines as the label needs, instead of clipping to a fixed height.
    var selected4: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected4,
        label = true,
        labelText = "Option 4 - 길이가 길어져서 multi line 이 되면 가운데 정렬이 될거에요. 길이가 길어져서 multi line 이 되면 가운데 정렬이 될거에요.",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected4 = it
        },
    )
    // The last interactive checkbox repeats the long wrapping label. Its remembered state is
    // independent of Option 4, so the two toggle separately.
    var selected5: Boolean by remember { mutableStateOf(false) }
    HDSCheckBox(
        modifier =
            Modifier.padding(top = 16.dp)
                .wrapContentHeight(),
        state = SelectionLabelState.ENABLED,
        selected = selected5,
        label = true,
        labelText = "Option 5 - 길이가 길어져서 multi line 이 되면 가운데 정렬이 될거에요. 길이가 길어져서 multi line 이 되면 가운데 정렬이 될거에요.",
        labelType = SelectionLabelStyle.S,
        labelStyle = SelectionLabelPriority.NORMAL,
        onSelectedChange = {
            selected5 = it
        },
    )
}
