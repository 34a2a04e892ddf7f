/*
 * Renders a scrollable demo screen with two radio button groups of five options each, one enabled
 * and one disabled. RadioButtonScreen wraps RadioButtonLayout in a padded, scrolling column.
 * RadioButtonLayout stacks the two labelled RadioLayout groups. Each RadioLayout keeps its own
 * remembered selection and enabled flag and draws its rows from them, so a tap on a row or on its
 * HDSRadioButton updates that same state and calls onItemClick.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import palette.DesignColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.component.radio_button.HDSRadioButton
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors
import selection.SelectionState
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun RadioButtonScreen(modifier: Modifier) {
    // Remembering the scroll state keeps the scroll offset across recompositions.
    val verticalScroll = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = DesignColors.bgNormal)
            .verticalScroll(verticalScroll)
            .padding(8.dp),
    ) {
        RadioButtonLayout(
        )
    }
}

@Composable
private fun RadioButtonLayout(
) {
    Column(
    ) {
        Text(
            text = "Enabled",
        )

        Spacer(modifier = Modifier.size(4.dp))

        RadioLayout(
            items = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5"),
        )

        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = "Disabled",
        )

        Spacer(modifier = Modifier.size(4.dp))
        // Because of the default selectValue, this group shows "Option 1" as selected, and its
        // clicks are turned off so the selection cannot change.
        RadioLayout(
            items = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5"),
            enabled = false,
        )
    }
}

@Composable
private fun RadioLayout(
    enabled: Boolean = true,
    selectValue: String = "Option 1",
    position: Int = 0,
    items: List<String> = emptyList(),
    onItemClick: (Int, String) -> Unit = { _, _ -> },
) {
    // These values are seeded from the parameters only on first composition, since remember has no
    // keys, so later changes to position, selectValue or enabled do not reach a group that already
    // exists.
    var selectedPosition by remember { mutableStateOf(position) }
    var selectedValue by remember { mutableStateOf(selectValue) }
    var isEnabled by remember { mutableStateOf(enabled) }

    Column {
        // A row counts as selected when its text equals selectedValue, so the match is by value,
        // not by index; duplicate item strings would all show as selected together.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .selectable(
                        selected = (selectedValue == item),
                        enabled = isEnabled,
                        role = Role.RadioButton,
                        onClick = {
                            selectedValue = item
                            selectedPosition = index
                            onItemClick(index, item)
                        }
                    )
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button state comes from the same two flags as the row. In the disabled
                // group, the first row gets enabled=false and selected=true, and every other row
                // gets selected=false. The callback ignores its Boolean and always selects this
                // item.
                HDSRadioButton(
                    modifier = Modifier.size(24.dp),
                    state = SelectionState.fromEnabledAndSelected(
                        enabled = isEnabled,
                        selected = (selectedValue == item),
                    ),
                    onSelectedChange = { _: Boolean ->
                        selectedValue = item
                        selectedPosition = index
                        onItemClick(index, item)
                    },
                )

                Spacer(modifier = Modifier.size(9.dp))

                Text(
                    text = item,
                    style = TypographyTokens.Medium17B.toTextStyle(TextColors.primary()),
                )
            }
        }
    }
}
