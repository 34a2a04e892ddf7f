/*
 * Runs two static binding helpers on plain views under Robolectric: setVisible, and
 * setupIndicatorDots, which fills a LinearLayout with dot children and marks them selected up to a
 * progress value. The last test calls the dot helper twice on one layout; the layout keeps its
 * four children and hides the extra ones.
 */
package ui.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingAdaptersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun invisibleViewTakesNoSpace() {
        val view = View(context)
        ViewBindingAdapters.setVisible(view, false)
        // false maps to GONE, not INVISIBLE, so the view gives up its layout space.
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun dotsGrowToMaxAndSelectUpToProgress() {
        val layout = LinearLayout(context)
        ViewBindingAdapters.setupIndicatorDots(layout, 2, 4)
        assertEquals(4, layout.childCount)
        // With progress 2 and max 4, the first two of the four dots are selected.
        assertEquals(listOf(true, true, false, false), (0 until 4).map { layout.getChildAt(it).isSelected })
    }

    @Test
    fun dotsBeyondAShorterMaxAreHidden() {
        val layout = LinearLayout(context)
        ViewBindingAdapters.setupIndicatorDots(layout, 1, 4)
        ViewBindingAdapters.setupIndicatorDots(layout, 1, 2)
        // Shrinking max from 4 to 2 keeps all four children but hides the last two.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), (0 until 4).map { layout.getChildAt(it).visibility })
    }
}
