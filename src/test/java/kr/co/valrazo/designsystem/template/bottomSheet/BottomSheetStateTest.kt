/*
 * Checks that a new BottomSheetState starts hidden and that show and hide flip isVisible to true
 * and back to false.
 */
package kr.co.valrazo.designsystem.template.bottomSheet

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BottomSheetStateTest {
    @Test fun showAndHideToggleVisibility() {
        val state = BottomSheetState()
        assertFalse(state.isVisible)
        state.show()
        assertTrue(state.isVisible)
        state.hide()
        assertFalse(state.isVisible)
    }
}
