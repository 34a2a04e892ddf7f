/*
 * Stacks one checkbox for each pairing of ENABLED or DISABLED with selected or not in a Column,
 * draws them, and requires the four icon centres to have four distinct colours.
 */
package kr.co.valrazo.designsystem.component.checkbox

import androidx.compose.foundation.layout.Column
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import selectionlabel.SelectionLabelState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HDSCheckBoxTest {

    @Test
    fun eachStateDrawsItsOwnIcon() {
        val states = listOf(
            SelectionLabelState.ENABLED to false,
            SelectionLabelState.ENABLED to true,
            SelectionLabelState.DISABLED to false,
            SelectionLabelState.DISABLED to true,
        )
        val screen = DrawnScreen {
            Column { states.forEach { (state, selected) -> HDSCheckBox(state = state, selected = selected, onSelectedChange = {}) {} } }
        }
        val bitmap = screen.draw()
        // Origin is indexed, and its first two entries are taken as the x and y in pixels.
        val (x, y) = screen.origin.let { it[0] to it[1] }
        // One 24dp row per box; the middle of each icon.
        val colours = states.indices.map { bitmap.getPixel(x + (12 * screen.density).toInt(), y + ((24 * it + 12) * screen.density).toInt()) }

        // A set of size 4 means no two states share a centre colour. For example, the box at index
        // 2 is sampled 24*2+12 = 60dp down. The colour list is the failure message.
        assertEquals(colours.toString(), 4, colours.toSet().size)
    }
}
