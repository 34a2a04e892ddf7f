/*
 * Draws one radio button per SelectionState constant in a Column and checks that the four icons'
 * centre pixels all differ.
 */
package kr.co.valrazo.designsystem.component.radio_button

import androidx.compose.foundation.layout.Column
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import selection.SelectionState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HDSRadioButtonTest {

    @Test
    fun eachStateDrawsItsOwnIcon() {
        // Constants come in declaration order. The assertion expects exactly four, so adding a
        // state also needs that count changed.
        val states = SelectionState.values().toList()
        val screen = DrawnScreen { Column { states.forEach { HDSRadioButton(state = it) } } }
        val bitmap = screen.draw()
        val (x, y) = screen.origin.let { it[0] to it[1] }
        // Each row is taken as 24dp tall, with its centre sampled 12dp across and 24*i+12 dp down;
        // for example, i = 3 gives 84dp.
        val colours = states.indices.map { bitmap.getPixel(x + (12 * screen.density).toInt(), y + ((24 * it + 12) * screen.density).toInt()) }

        assertEquals(colours.toString(), 4, colours.toSet().size)
    }
}
