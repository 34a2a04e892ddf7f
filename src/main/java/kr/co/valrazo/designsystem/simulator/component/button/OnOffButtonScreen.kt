/*
 * Renders a scrollable simulator screen that shows the on/off button in its two content layouts
 * and as a working toggle. The entry composable stacks three sections in one column: bottom-layout
 * samples, right-layout samples, then a thick divider and a pair of clickable buttons. The sample
 * sections pass fixed states to HDSOnOffButton. Only the click section holds state, as remembered
 * booleans mapped to SelectionState. The caller's modifier is applied first, then fill, scroll and
 * background are added.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.component.button.HDSOnOffButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import component.ButtonContentLayout
import component.SelectionState
import app.layout.LineWeight
import app.layout.Orientation

@Composable
fun OnOffButtonScreen(
    modifier: Modifier
) {
    // Remembered so the scroll position survives recomposition; verticalScroll reads and updates
    // it.
    val scrollState = rememberScrollState()

    // The section functions emit their Text header and Row straight into this Column, so
    // spacedBy(8.dp) also separates each header from its own row.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(ValrazoColors.screenBackground),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // bottom layout
        OnOffBottomButtonLayout()

        // right layout
        OnOffRightButtonLayout()

        // Sets the interactive section apart from the fixed-state samples above it.
        HDSDivider(type = LineWeight.THICK, direction = Orientation.HORIZONTAL)

        OnOffButtonClick()

    }
}

/**
 * Has no wrapping layout of its own, so it relies on the calling Column to stack the header above
 * the row.
 */
@Composable
private fun OnOffBottomButtonLayout() {
    Text(text = "Bottom", modifier = Modifier.padding(horizontal = 8.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.Top,

        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Static samples: state is fixed and onClick is empty, so tapping changes
        // nothing. This section uses Bottom, and the "Right" section uses Right.
        HDSOnOffButton(
            text = ButtonContentLayout.Bottom("Button"),
            state = SelectionState.Selected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = {},
        )

        // Uses the same label and icon as the first button but is Unselected, so the two states
        // sit side by side.
        HDSOnOffButton(
            text = ButtonContentLayout.Bottom("Button"),
            state = SelectionState.Unselected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = {},
        )

        // Its label is much longer than the other two, which shows how the Bottom layout handles
        // long text inside the row.
        HDSOnOffButton(
            text = ButtonContentLayout.Bottom("Button이 길어져서 화면을 넘어가면 말줄임이 되어야하지"),
            state = SelectionState.Unselected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = {},
        )

    }

}

/**
 * Each button owns a separate boolean, so tapping one never changes the other.
 */
@Composable
private fun OnOffButtonClick() {
    Text(text = "Click 에 따른 State 변경", modifier = Modifier.padding(horizontal = 8.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Starts false, so the button first shows Unselected. A tap flips it to true, and the
        // recomposition then passes Selected; a second tap returns it to Unselected.
        var selectedState1 by remember { mutableStateOf(false) }

        HDSOnOffButton(
            text = ButtonContentLayout.Bottom("Button"),
            state = if (selectedState1) SelectionState.Selected else SelectionState.Unselected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = { selectedState1 = selectedState1.not() },
        )

        // Paired with a Right layout so the toggle can be checked in both content layouts.
        var selectedState2 by remember { mutableStateOf(false) }

        HDSOnOffButton(
            text = ButtonContentLayout.Right("Button"),
            state = if (selectedState2) SelectionState.Selected else SelectionState.Unselected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = { selectedState2 = selectedState2.not() },
        )

    }

}

/**
 * Mirrors the Bottom section with Right content. Unlike the other section functions it is public.
 */
@Composable
fun OnOffRightButtonLayout() {
    Text(text = "Right", modifier = Modifier.padding(horizontal = 8.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.Top,

        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        HDSOnOffButton(
            text = ButtonContentLayout.Right("Button"),
            state = SelectionState.Selected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = {},
        )

        HDSOnOffButton(
            text = ButtonContentLayout.Right("Button"),
            state = SelectionState.Unselected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = {},
        )

        // A long label like the Bottom section's, placed here to show how the Right layout handles
        // long text.
        HDSOnOffButton(
            text = ButtonContentLayout.Right("Button이 길어져서 화면을 넘어가면 말줄임이 되어야하지"),
            state = SelectionState.Unselected,
            icon = HdsIcon.GeneralIcon.LiKeActive,
            onClick = {},
        )

    }

}
