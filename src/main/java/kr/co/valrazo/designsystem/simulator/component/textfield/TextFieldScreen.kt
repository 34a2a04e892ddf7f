/*
 * Renders a simulator screen for HDSTextField. At the top is an interactive playground where
 * switches drive remembered state into one live field; below a thick divider is a grid of fixed
 * sample fields that pairs each ExtendedInputState with six combinations of label, help text and
 * text count. TextFieldScreen is the only public entry and stacks Usage, the divider and Cases
 * inside one vertically scrolling column. In the grid, Cases pins a column of row headers and adds
 * one Case column per combination, and the shared height constants keep the cells of every column
 * aligned with those headers.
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
import app.layout.Orientation
import app.layout.LineWeight
import inputstate.ExtendedInputState
import inputstate.HelpTextState
import inputstate.TextCountState
import inputstate.TextFieldType
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.textfield.HDSTextField
import palette.BackgroundColor
import palette.BorderColor

/**
 * Layout sizes shared by the grid; the header column and every case column read the same
 * labelHeight and caseItemSize so their rows line up.
 */
private val stickyHeaderWidth = 100.dp
private val labelHeight = 50.dp
private val caseRowWidth = 200.dp
private val caseItemSize = 150.dp

/**
 * Draws one grid cell whose field never changes, because onValueChange ignores every edit; only
 * the state and the three flags decide its look, and requirement is always on.
 */
@Composable
private fun Case(
    state: ExtendedInputState,
    label: Boolean,
    help: Boolean,
    count: Boolean,
    modifier: Modifier,
) {
    // Sample text shown in the field for each input state
    val textValue = when (state) {
        // Enabled and Focused get empty text so the placeholder shows in those cells.
        ExtendedInputState.Enabled, ExtendedInputState.Focused -> ""
        ExtendedInputState.Typing -> "Typing..."
        else -> "Type something"
    }

    val type: TextFieldType =
        if (label) TextFieldType.Labeled("타이틀") else TextFieldType.Unlabelled
    val helpText: HelpTextState =
        if (help) HelpTextState.HelpTextStateText("help text") else HelpTextState.HelpTextStateNone
    // The count comes from the sample text itself, so a "Type something" cell shows 14 of 100 and
    // a Typing cell shows 9 of 100.
    val textCount: TextCountState =
        if (count) TextCountState.TextCountLimit(textValue.length, 100) else TextCountState.TextCountNone
    // Remembered per cell so the same source survives recomposition; the displayed state is passed
    // explicitly rather than derived from interactions.
    val interactionSource = remember { MutableInteractionSource() }
    HDSTextField(
        value = TextFieldValue(text = textValue),
        onValueChange = {},
        type = type,
        requirement = true,
        helpText = helpText,
        textCount = textCount,
        state = state,
        interactionSource = interactionSource,
        modifier = modifier,
        placeholder = "placeholder",
    )
}

/**
 * Builds one grid column: a header cell, then one field per state in the order of states, which is
 * the same list and order the sticky header uses.
 */
@Composable
private fun Case(
    label: String,
    hasLabel: Boolean,
    hasHelp: Boolean,
    hasCount: Boolean,
    states: List<ExtendedInputState>,
) {
    Column(
        modifier = Modifier
            .width(caseRowWidth)
            .fillMaxHeight(),
    ) {
        CaseLabel(
            label = label,
            modifier = Modifier
                .fillMaxWidth()
                .height(labelHeight),
        )
        states.forEach { state ->
            Case(
                state = state,
                label = hasLabel,
                help = hasHelp,
                count = hasCount,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(caseItemSize)
                    .padding(horizontal = 10.dp),
            )
        }
    }
}

@Composable
private fun CaseLabel(
    label: String,
    modifier: Modifier,
) {
    Text(
        text = label,
        modifier = modifier
            .border(1.dp, BorderColor)
            .wrapContentHeight(Alignment.CenterVertically),
        textAlign = TextAlign.Center,
    )
}

/**
 * Needs the experimental opt-in because stickyHeader keeps the row-header column pinned at the
 * start while the case columns scroll horizontally.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Cases() {
    // Taking entries here gives one grid row per enum constant, so any added state appears in the
    // grid without further edits.
    val states = ExtendedInputState.entries

    // The height is fixed to one header plus one cell per state, so with three states it is 50 +
    // 150 × 3 = 500 dp; this bound is what the fillMaxHeight children fill inside the vertically
    // scrolling screen.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(labelHeight + caseItemSize * states.size),
    ) {
        stickyHeader {
            Column(
                modifier = Modifier
                    .width(stickyHeaderWidth)
                    .fillMaxHeight()
                    .background(BackgroundColor),
            ) {
                CaseLabel(
                    label = "State/Type",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(labelHeight),
                )

                states.forEach { state ->
                    CaseLabel(
                        label = state.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(caseItemSize),
                    )
                }
            }
        }
        // Six columns follow, each a fixed combination of label, help text and text count shown
        // against every state.
        item {
            Case(
                label = "Label, Help Text, Text Count",
                hasLabel = true,
                hasHelp = true,
                hasCount = true,
                states = states,
            )
        }
        item {
            Case(
                label = "Label, Help Text",
                hasLabel = true,
                hasHelp = true,
                hasCount = false,
                states = states,
            )
        }
        item {
            Case(
                label = "Label",
                hasLabel = true,
                hasHelp = false,
                hasCount = false,
                states = states,
            )
        }
        item {
            Case(
                label = "Help Text, Text Count",
                hasLabel = false,
                hasHelp = true,
                hasCount = true,
                states = states,
            )
        }
        item {
            Case(
                label = "Help Text",
                hasLabel = false,
                hasHelp = true,
                hasCount = false,
                states = states,
            )
        }
        item {
            Case(
                label = "None",
                hasLabel = false,
                hasHelp = false,
                hasCount = false,
                states = states,
            )
        }
    }
}

/**
 * Keeps one remembered value per switch and feeds them into the live field at the end, so toggling
 * a switch recomposes the field with the new configuration.
 */
@Composable
private fun Usage() {
    var type: TextFieldType by remember {
        mutableStateOf<TextFieldType>(TextFieldType.Unlabelled)
    }
    var requirement by remember {
        mutableStateOf(false)
    }
    var helpText: HelpTextState by remember {
        mutableStateOf<HelpTextState>(HelpTextState.HelpTextStateNone)
    }
    var textCount: TextCountState by remember {
        mutableStateOf<TextCountState>(TextCountState.TextCountNone)
    }
    var enable by remember {
        mutableStateOf(true)
    }
    var error by remember {
        mutableStateOf(false)
    }
    // Keyed on enable and error, so the state is rebuilt whenever either changes; disabled wins
    // over error, so enable off with error on gives Disabled.
    val inputState by remember(enable, error) {
        mutableStateOf(
            if (!enable) {
                ExtendedInputState.Disabled
            } else if (error) {
                ExtendedInputState.FilledError
            } else {
                ExtendedInputState.Enabled
            },
        )
    }

    var value by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // The live field accepts at most this many characters.
    val maxCount = 10
    // An edit that would pass maxCount is dropped as a whole, so pasting 12 characters leaves the
    // previous text in place; the count is refreshed only while the Text Count switch is on.
    val onTextChange: (TextFieldValue) -> Unit = remember {
        { newText ->
            if (newText.text.length <= maxCount) {
                value = newText
                if (textCount is TextCountState.TextCountLimit) {
                    textCount = TextCountState.TextCountLimit(newText.text.length, maxCount)
                }
            }
        }
    }

    // Removing the label also clears requirement, keeping the rule that the required mark exists
    // only on a labeled field.
    val onTypeChange: (Boolean) -> Unit = remember {
        {
            type = if (it) {
                TextFieldType.Labeled("타이틀")
            } else {
                requirement = false
                TextFieldType.Unlabelled
            }
        }
    }
    Switch(
        text = "타이틀",
        checked = type is TextFieldType.Labeled,
        onCheckedChange = onTypeChange,
    )
    // A requirement mark is only allowed while the field has a label
    val onRequirementChange: (Boolean) -> Unit = remember {
        {
            // Turning the mark on while unlabeled is ignored, so the switch snaps back to off.
            requirement = if (type is TextFieldType.Labeled) {
                it
            } else {
                false
            }
        }
    }
    Switch(
        text = "*",
        checked = requirement,
        onCheckedChange = onRequirementChange,
    )
    // Toggles between a fixed help message and no help text.
    val onHelpChange: (Boolean) -> Unit = remember {
        {
            helpText = if (it) {
                HelpTextState.HelpTextStateText("help text")
            } else {
                HelpTextState.HelpTextStateNone
            }
        }
    }
    Switch(
        text = "Help Text",
        checked = helpText is HelpTextState.HelpTextStateText,
        onCheckedChange = onHelpChange,
    )

    // Turning the count on starts it from the current text length, so with "hello" typed it shows
    // 5 of 10.
    Switch(
        text = "Text Count",
        checked = textCount is TextCountState.TextCountLimit,
        onCheckedChange = remember {
            { checked: Boolean ->
                textCount = if (checked) {
                    TextCountState.TextCountLimit(value.text.length, maxCount)
                } else {
                    TextCountState.TextCountNone
                }
            }
        },
    )
    Switch(
        text = "Enable",
        checked = enable,
        onCheckedChange = remember {
            { checked: Boolean ->
                enable = checked
            }
        },
    )
    // Error only changes what is shown while enable is on, because inputState checks enable first.
    Switch(
        text = "Error",
        checked = error,
        onCheckedChange = remember {
            { checked: Boolean ->
                error = checked
            }
        },
    )

    HDSTextField(
        value = value,
        onValueChange = onTextChange,
        type = type,
        requirement = requirement,
        helpText = helpText,
        textCount = textCount,
        state = inputState,
        modifier = Modifier.fillMaxWidth().padding(
            start = 16.dp,
            top = 40.dp,
            end = 16.dp,
        ),
        placeholder = "placeholder",
    )
}

/**
 * A labeled switch row; the inner Switch call below has no text argument, so it resolves to the
 * material3 Switch rather than back to this function.
 */
@Composable
private fun Switch(
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the label take the remaining width, which pushes the switch to the end
        // of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

@Composable
fun TextFieldScreen(
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered here and is shared by the playground, the divider and the
    // grid, so they all move as one vertical page.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 40.dp),
    ) {
        Usage()

        HDSDivider(
            type = LineWeight.THICK,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier.padding(
                vertical = 40.dp,
            ),
        )

        // The grid comes last and scrolls horizontally on its own, apart from the page's vertical
        // scroll.
        Cases()
    }
}
