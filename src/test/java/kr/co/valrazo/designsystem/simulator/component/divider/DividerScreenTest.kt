/*
 * Renders the divider screen and samples one pixel where the thick divider lies, expecting any
 * colour other than the cell background.
 */
package kr.co.valrazo.designsystem.simulator.component.divider

import androidx.compose.ui.graphics.toArgb
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DividerScreenTest {

    @Test
    fun thickDividerShowsOnItsCell() {
        val screen = DrawnScreen { DividerScreen() }
        val d = screen.density
        val (left, top) = screen.origin
        // Window width minus the content's left offset and the 16dp padding on each side, split
        // into two columns; with d = 1, width 320 and left 0 this gives (320 − 0 − 32) / 2 = 144.
        val cellWidth = (screen.activity.window.decorView.width - left - 32 * d) / 2
        // The second cell (16dp grid padding, 100dp tall) holds the 8dp thick line at its middle.
        val x = (left + 16 * d + cellWidth * 1.5f).toInt()
        val y = (top + 66 * d).toInt()

        assertNotEquals(ValrazoColors.cellBackground().toArgb(), screen.draw().getPixel(x, y))
    }
}
