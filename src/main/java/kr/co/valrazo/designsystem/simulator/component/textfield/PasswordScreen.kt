/*
 * Builds a simulator screen for the HDSPassword field: a live sample driven by two switches, a
 * divider, then a table of every InputState with the password hidden and shown. PasswordScreen
 * stacks Usage, HDSDivider and Cases in one vertically scrolling column. In the table, a sticky
 * column of state names stays at the left while a LazyRow scrolls two StateGroup columns past it.
 * Shared size constants give header cells and field cells the same heights, so each state's name
 * lines up with its fields.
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
import app.ui.palette.ValrazoColors
import app.layout.Orientation
import app.layout.LineWeight
import inputstate.InputState
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.textfield.HDSPassword

/**
 * The header column and both groups use these sizes, so changing labelHeight or itemHeight resizes
 * both sides together and keeps the rows aligned.
 */
private val headerWidth = 100.dp
private val labelHeight = 50.dp
private val contentWidth = 200.dp
private val itemHeight = 200.dp

/**
 * Labeled toggle row: the text takes all leftover width through weight(1f), which pushes the
 * switch to the right edge.
 */
@Composable
private fun Switch(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        Modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f)
        )

        // This call passes no text, so it cannot match the private Switch above and resolves to
        // the Material3 Switch instead of recursing.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
private fun Usage() {
    // Both flags survive recomposition and drive the derived state below.
    var enable by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    // Keying remember on enable and error rebuilds the state whenever either switch changes.
    // Disabled is checked first, so enable = false with error = true still gives Disabled.
    val state by remember(enable, error) {
        mutableStateOf(
            when {
                !enable -> InputState.Disabled
                !error -> InputState.Enabled
                else -> InputState.Error
            },
        )
    }

    Switch(text = "Enable", checked = enable, onCheckedChange = { enable = it })
    Switch(text = "Error", checked = error, onCheckedChange = { error = it })
    // The typed value is held here and written back by onValueChange; without it the field would
    // not show what the user types.
    var text by remember { mutableStateOf(TextFieldValue("")) }
    // The help text follows the derived state, reading "error text" only when state is Error.
    HDSPassword(
        value = text,
        onValueChange = { text = it },
        state = state,
        helpText = if (state == InputState.Error) "error text" else "help text",
        Modifier
            .padding(start = 16.dp, top = 40.dp, end = 16.dp)
    )
}

@Composable
private fun CaseLabel(
    text: String,
    modifier: Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .border(1.dp, ValrazoColors.Border)
            .wrapContentHeight(Alignment.CenterVertically),
        textAlign = TextAlign.Center
    )
}

/**
 * Renders one fixed preview cell: onValueChange and onVisibleChanged ignore their input, so the
 * field never changes its text or visibility.
 */
@Composable
private fun StateItem(
    state: InputState,
    visible: Boolean,
    modifier: Modifier
) {
    HDSPassword(
        value = TextFieldValue(
            text = when (state) {
                // Enabled and Focused show an empty field, and every other state shows the sample
                // password.
                InputState.Enabled, InputState.Focused -> ""
                else -> "Password123!"
            }
        ),
        onValueChange = {},
        visible = visible,
        onVisibleChanged = {},
        state = state,
        helpText = if (state == InputState.Error) "error text" else "help text",
        interactionSource = remember {
            // Each cell remembers its own interaction source across recompositions.
            MutableInteractionSource()
        },
        modifier = modifier
    )
}

/**
 * One table column for a single visibility: a label cell, then one field per state in the order of
 * states, matching the header column's row order.
 */
@Composable
private fun StateGroup(
    text: String,
    visible: Boolean,
    states: List<InputState>
) {
    Column(
        Modifier
            .width(contentWidth)
            .fillMaxHeight()
    ) {
        CaseLabel(
            text,
            Modifier
                .fillMaxWidth()
                .height(labelHeight)
        )
        states.forEach { state ->
            StateItem(
                state,
                visible,
                Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .padding(horizontal = 10.dp)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Cases() {
    // The order of entries sets the order of the header's rows and of each group's rows. The
    // explicit LazyRow height below gives the fillMaxHeight columns a bounded height inside the
    // scrolling parent.
    val entries = InputState.entries

    // Tall enough for the label row plus one row per state.
    LazyRow(
        Modifier
            .fillMaxWidth()
            .height(labelHeight + itemHeight * entries.size)
    ) {
        // The sticky header keeps the state names pinned at the left while the two groups scroll
        // horizontally. It needs the ExperimentalFoundationApi opt-in.
        stickyHeader {
            Column(
                modifier = Modifier
                    .width(headerWidth)
                    .fillMaxHeight()
                    .background(ValrazoColors.Background)
            ) {
                CaseLabel(
                    text = "State/Visible",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(labelHeight)
                )
                entries.forEach { state ->
                    CaseLabel(
                        text = state.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(itemHeight)
                    )
                }
            }
        }

        // The first group shows every state with the password hidden, and the second with it
        // shown.
        item {
            StateGroup(
                text = "Visible - off",
                visible = false,
                states = entries
            )
        }
        item {
            StateGroup(
                text = "Visible - on",
                visible = true,
                states = entries
            )
        }
    }
}

@Composable
fun PasswordScreen(
    modifier: Modifier = Modifier
) {
    // The vertical scroll lets the sample and the tall table exceed the screen height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ValrazoColors.Background)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 40.dp)
    ) {
        Usage()

        HDSDivider(
            type = LineWeight.THICK,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier
                .padding(vertical = 40.dp)
        )

        Cases()
    }
}
