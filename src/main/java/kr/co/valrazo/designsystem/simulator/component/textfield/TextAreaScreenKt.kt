/*
 * Builds a simulator screen for the text area component, stacked vertically and scrollable: an
 * interactive section, a thick divider, then a grid of fixed previews. In the interactive section,
 * switches edit remembered state that is passed straight into one HDSTextArea, so each toggle
 * redraws it. The grid is a LazyRow whose pinned first column names each InputStatus. Six
 * scrolling columns each render one label/help/count combination for every status. The grid cells
 * hold no state and ignore edits.
 */
package kr.co.valrazo.designsystem.simulator.component.textfield

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.layout.LineWeight
import app.layout.Orientation
import inputstate.TextFieldType
import inputstate.HelpTextState
import inputstate.InputStatus
import inputstate.TextCountState
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.textfield.HDSTextArea
import colors.AppColors

/**
 * Grid sizes shared by the sticky header and every case column, so header labels and cells line up
 * row by row.
 */
private val stateColumnWidth = 100.dp
private val headerHeight = 50.dp
private val caseWidth = 200.dp
private val caseHeight = 200.dp

@Composable
fun TextAreaScreen(
    modifier: Modifier = Modifier,
) {
    // The whole screen scrolls vertically, which is why the LazyRow in Cases needs an explicit
    // height rather than filling its parent.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 40.dp),
    ) {
        Usage()
        HDSDivider(
            type = LineWeight.THICK,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier.padding(vertical = 40.dp)
        )
        Cases()
    }
}

@Composable
private fun Usage() {
    // Each setting is remembered separately here and read by both the switches and the text area
    // below.
    var type by remember { mutableStateOf<TextFieldType>(TextFieldType.Unlabelled) }
    var requirement by remember { mutableStateOf(false) }
    var helpText by remember { mutableStateOf<HelpTextState>(HelpTextState.HelpTextStateNone) }
    var textCount by remember { mutableStateOf<TextCountState>(TextCountState.TextCountNone) }
    var enable by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    // Keyed on enable and error, so a fresh state is built whenever either changes. Disabled takes
    // priority: enable=false with error=true yields Disabled, not Error.
    val status = remember(enable, error) {
        mutableStateOf(
            when {
                !enable -> InputStatus.Disabled
                error -> InputStatus.Error
                else -> InputStatus.Enabled
            }
        )
    }
    var text by remember { mutableStateOf(TextFieldValue("")) }
    // An edit that would exceed 100 characters is dropped whole, so the field keeps its previous
    // value. The counter is rebuilt only while a limit is shown, so hiding the count leaves it at
    // TextCountNone.
    val onTextChange2 = { value: TextFieldValue ->
        if (value.text.length <= 100) {
            text = value
            if (textCount is TextCountState.TextCountLimit) {
                textCount = TextCountState.TextCountLimit(
                    count = value.text.length,
                    maxCount = 100
                )
            }
        }
    }

    // Turning the title off also clears requirement, because requirement is only kept while the
    // type is Labeled.
    val onTypeChange2 = { value: Boolean ->
        type = if (value) {
            TextFieldType.Labeled("타이틀")
        } else {
            requirement = false
            TextFieldType.Unlabelled
        }
    }

    // While the type is Unlabelled, this switch cannot turn requirement on; it stays false.
    val onRequirementChange2 = { value: Boolean ->
        requirement = if (type is TextFieldType.Labeled) value else false
    }

    // Toggles between a fixed help string and no help text.
    val onHelpTextChange2 = { value: Boolean ->
        helpText = if (value) HelpTextState.HelpTextStateText("help text") else HelpTextState.HelpTextStateNone
    }

    // Turning the count on seeds it from the current text, so 12 typed characters show as 12 of
    // 100 at once, not 0.
    val onTextCountChange2 = { value: Boolean ->
        textCount = if (value) TextCountState.TextCountLimit(
            count = text.text.length,
            maxCount = 100
        ) else TextCountState.TextCountNone
    }

    // The enable and error flags only feed the keyed status above; nothing else reads them.
    val onEnableChange2 = { value: Boolean ->
        enable = value
    }

    val onErrorChange2 = { value: Boolean ->
        error = value
    }

    // These calls resolve to the private Switch below, because it is the overload that takes a
    // leading label string.
    Switch("타이틀", type is TextFieldType.Labeled, onTypeChange2)
    Switch("*", requirement, onRequirementChange2)
    Switch("Help Text", helpText is HelpTextState.HelpTextStateText, onHelpTextChange2)
    Switch("Text Count", textCount is TextCountState.TextCountLimit, onTextCountChange2)
    Switch("Enable", enable, onEnableChange2)
    Switch("Error", error, onErrorChange2)

    // status.value is read here, so recomposition picks up the status rebuilt after enable or
    // error changes.
    HDSTextArea(
        value = text,
        onValueChange = onTextChange2,
        type = type,
        requirement = requirement,
        helpText = helpText,
        textCount = textCount,
        state = status.value,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 40.dp,
            end = 16.dp,
        ),
        placeholder = "placeholder",
    )
}

/**
 * A labelled row: the text takes all remaining width through weight(1f), pushing the toggle to the
 * end.
 */
@Composable
private fun Switch(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
        )

        // Only named checked and onCheckedChange are passed, so this resolves to the Material3
        // Switch, not back to the private overload, which also needs text.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Cases() {
    // Every InputStatus entry, in declaration order, becomes one row of the grid in both the
    // header and each case column.
    val states = InputStatus.entries

    // Case columns use fillMaxHeight, which needs a bounded height inside the vertical scroll. The
    // height is header plus one cell per status; for example, three statuses would give 50 + 3×200
    // = 650 dp.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight + caseHeight * states.size)
    ) {
        // The state-name column stays pinned while case columns scroll past horizontally. Its
        // background hides the cells sliding underneath. This call needs the
        // ExperimentalFoundationApi opt-in.
        stickyHeader {
            Column(
                modifier = Modifier
                    .width(stateColumnWidth)
                    .fillMaxHeight()
                    .background(AppColors.Background),
            ) {
                CaseLabel(
                    text = "State/Type",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight)
                )
                // Each status label uses the enum name and the same caseHeight as the cells, so it
                // lines up with its row in every column.
                states.forEach {
                    CaseLabel(
                        text = it.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(caseHeight)
                    )
                }
            }
        }

        // Six columns follow, covering label on or off with help and count combinations; count
        // only appears together with help.
        item {
            Case(
                text = "Label, Help Text, Text Count",
                label = true,
                help = true,
                count = true,
                states = states,
            )
        }

        item {
            Case(
                text = "Label, Help Text",
                label = true,
                help = true,
                count = false,
                states = states,
            )
        }

        item {
            Case(
                text = "Label",
                label = true,
                help = false,
                count = false,
                states = states,
            )
        }

        item {
            Case(
                text = "Help Text, Text Count",
                label = false,
                help = true,
                count = true,
                states = states,
            )
        }

        item {
            Case(
                text = "Help Text",
                label = false,
                help = true,
                count = false,
                states = states,
            )
        }

        item {
            Case(
                text = "None",
                label = false,
                help = false,
                count = false,
                states = states,
            )
        }
    }
}

@Composable
private fun Case(
    text: String,
    label: Boolean,
    help: Boolean,
    count: Boolean,
    states: List<InputStatus>,
) {
    // One column: a header cell naming the combination, then a cell per status. It uses the states
    // order passed in, keeping rows aligned with the sticky header.
    Column(
        modifier = Modifier
            .width(caseWidth)
            .fillMaxHeight()
    ) {
        CaseLabel(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
        )

        states.forEach {
            Case(
                state = it,
                label = label,
                help = help,
                count = count,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(caseHeight)
                    .padding(horizontal = 10.dp)
            )
        }
    }
}

/**
 * Renders a single read-only cell for one status with the given options.
 */
@Composable
private fun Case(
    state: InputStatus,
    label: Boolean,
    help: Boolean,
    count: Boolean,
    modifier: Modifier,
) {
    // Enabled and Focused get empty text so the placeholder shows. Typing shows "Typing...", and
    // every other status shows "Type something".
    val text = when (state) {
        InputStatus.Enabled -> ""
        InputStatus.Focused -> ""
        InputStatus.Typing -> "Typing..."
        else -> "Type something"
    }
    // Labels and help strings match the interactive section so cells look like the same component.
    val type = if (label) TextFieldType.Labeled("타이틀") else TextFieldType.Unlabelled
    val helpText = if (help) HelpTextState.HelpTextStateText("help text") else HelpTextState.HelpTextStateNone
    // The count is derived from the preset text, so a Typing cell shows 9 of 100 and an Enabled
    // cell 0 of 100.
    val textCount = if (count) TextCountState.TextCountLimit(
        count = text.length,
        maxCount = 100
    ) else TextCountState.TextCountNone

    // onValueChange does nothing, so typing never changes a cell. Requirement is always on, so the
    // required marker appears wherever a label is shown. Each cell remembers its own interaction
    // source.
    HDSTextArea(
        value = TextFieldValue(text = text),
        onValueChange = {},
        type = type,
        requirement = true,
        helpText = helpText,
        textCount = textCount,
        state = state,
        interactionSource = remember { MutableInteractionSource() },
        modifier = modifier,
        placeholder = "placeholder"
    )
}

/**
 * A bordered grid label; wrapContentHeight centres the text vertically within the fixed height the
 * caller sets.
 */
@Composable
private fun CaseLabel(
    text: String,
    modifier: Modifier,
) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        modifier = modifier
            .border(
                width = 1.dp,
                color = AppColors.O500,
            )
            .wrapContentHeight(Alignment.CenterVertically)
    )
}
