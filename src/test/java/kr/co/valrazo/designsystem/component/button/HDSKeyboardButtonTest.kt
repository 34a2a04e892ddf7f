/*
 * Renders the enabled keyboard button, finds the label's bounds through its semantics node, and
 * samples a pixel 2px in from the left edge at the label's vertical centre. A white label must
 * contrast with that bar colour by a ratio above 2.
 */
package kr.co.valrazo.designsystem.component.button

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import component.ButtonEnabledState
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HDSKeyboardButtonTest {

    @Test
    fun enabledButtonFillsItsBarBehindTheWhiteLabel() {
        val screen = DrawnScreen { HDSKeyboardButton(text = "Button", state = ButtonEnabledState.Enabled, onClick = {}) }
        val label = screen.textNodes("Button").single().boundsInWindow
        // The bar spans the full width; its left edge holds only the background.
        val background = screen.draw().getPixel(2, label.center.y.toInt())

        // The OR forces full alpha, because calculateContrast rejects a background that isn't
        // opaque.
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, background or 0xFF000000.toInt()) > 2.0)
    }
}
