/*
 * Draws the label's background into a bitmap before and after checking the button. The center
 * pixel must change, and in both states the text color must contrast with the background by more
 * than 2.5. Native graphics mode makes the drawing produce real pixels.
 */
package kr.co.dralero.valrazo.presentation.view.rating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.R
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingGraphRadioWithToggleButtonTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun checkedAndUncheckedLabelsDifferAndStayReadable() {
        val button = RatingGraphRadioWithToggleButton(context)
        val label = button.findViewById<TextView>(R.id.label)!!

        val unchecked = backgroundOf(label)
        val uncheckedText = label.currentTextColor
        button.isChecked = true
        val checked = backgroundOf(label)
        val checkedText = label.currentTextColor

        assertNotEquals(unchecked, checked)
        // calculateContrast gives a ratio from 1 to 21 and throws when the background is
        // translucent, so the sampled pixel must be opaque.
        assertTrue(ColorUtils.calculateContrast(uncheckedText, unchecked) > 2.5)
        assertTrue(ColorUtils.calculateContrast(checkedText, checked) > 2.5)
    }

    private fun backgroundOf(label: TextView): Int {
        // A 40 by 40 bitmap whose center pixel (20, 20) stands for the background colour.
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        label.background.apply { setBounds(0, 0, 40, 40) }.draw(Canvas(bitmap))
        return bitmap.getPixel(20, 20)
    }
}
