/*
 * Renders a secondary solid XL icon button with the search icon in Robolectric's native graphics
 * mode, so real pixels are drawn. It then checks that the icon's centre pixel contrasts with the
 * fill's pixel by a ratio above 2.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.core.graphics.ColorUtils
import component.ButtonSize
import app.model.layout.ButtonStyle
import component.ButtonType
import component.IconChange
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HDSIconButtonTest {

    @Test
    fun secondarySolidButtonShowsItsIconOnItsFill() {
        val screen = DrawnScreen {
            HDSIconButton(
                type = ButtonType.SolidButton,
                priority = ButtonStyle.Secondary,
                size = ButtonSize.XL,
                iconChange = IconChange(HdsIcon.GeneralIcon.Search),
                onClick = {},
            )
        }
        // Sample positions below are origin plus dp offsets times density; at density 2, for
        // example, 26dp becomes 52px.
        val (left, top) = screen.origin
        val d = screen.density
        val bitmap = screen.draw()
        // The icon sits in the middle; the fill shows just inside the 1dp border at the middle of the left side.
        val icon = bitmap.getPixel((left + 26 * d).toInt(), (top + 26 * d).toInt())
        val fill = bitmap.getPixel((left + 3 * d).toInt(), (top + 26 * d).toInt())

        // calculateContrast returns the WCAG contrast ratio, from 1 for equal colours up to 21.
        assertTrue(ColorUtils.calculateContrast(icon, fill) > 2.0)
    }
}
