/*
 * Checks that fromEnabledAndSelected maps every SelectionState's two flags back to that state,
 * with disabled-but-selected as its own state.
 */
package selection

import org.junit.Assert.assertEquals
import org.junit.Test

class SelectionStateTest {
    @Test fun flagsRoundTripThroughEveryState() {
        for (state in SelectionState.values()) {
            assertEquals(state, SelectionState.fromEnabledAndSelected(state.isEnabled, state.isSelected))
        }
        assertEquals(SelectionState.DISABLED_SELECTED, SelectionState.fromEnabledAndSelected(false, true))
    }
}
