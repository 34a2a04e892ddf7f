/*
 * Renders the carousel indicator and two preview composables natively, then compares pixels. One
 * test compares a point under the bar with a point on the bare track. The other two look inside
 * the bounds of a "Page 0" text node to check that the label and its box differ in colour.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import android.graphics.Color
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HDSCarouselIndicatorTest {

    @Test
    fun barAtTheStartStandsOutOfItsTrack() {
        val screen = DrawnScreen { HDSCarouselIndicator(scrollPosition = 0f) }
        val d = screen.density
        val (left, top) = screen.origin
        val bitmap = screen.draw()
        // Both samples in the first test use this row, 2dp below the top.
        val y = (top + 2 * d).toInt()

        // Position 0 puts the 15dp bar over the start of the 32dp track; the track's end stays bare.
        assertNotEquals(bitmap.getPixel((left + 6 * d).toInt(), y), bitmap.getPixel((left + 26 * d).toInt(), y))
    }

    @Test
    fun rowPreviewItemsShowTheirWhiteLabelsOnAFilledBox() {
        val screen = DrawnScreen { PreviewPageScrollWithRow() }
        // Several nodes may carry "Page 0", so only the first match is used.
        val item = screen.textNodes("Page 0").first().boundsInWindow

        // A white pixel at the centre of the label would mean no filled box behind it.
        assertNotEquals(Color.WHITE, screen.draw().getPixel(item.center.x.toInt(), item.center.y.toInt()))
    }

    @Test
    fun lastPreviewDrawsItsPagerLabelsOnTheirBox() {
        val screen = DrawnScreen { PreviewPageScrollUnExpected() }
        val label = screen.textNodes("Page 0").first().boundsInWindow
        val bitmap = screen.draw()
        val colours = mutableSetOf<Int>()
        // Every pixel inside the label's bounds goes into the set; the right and bottom edges are
        // excluded.
        for (x in label.left.toInt() until label.right.toInt()) for (y in label.top.toInt() until label.bottom.toInt()) {
            colours += bitmap.getPixel(x, y)
        }

        // Only the box's own colour would mean the label is drawn in that colour too.
        assertTrue(colours.size > 1)
    }
}
