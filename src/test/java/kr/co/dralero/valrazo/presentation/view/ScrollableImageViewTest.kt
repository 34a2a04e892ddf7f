/*
 * The image moves by half the app bar's offset, and it keeps its place when given an offset and
 * range of zero.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollableImageViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun imageMovesAtHalfTheAppBarOffsetAndIgnoresTheUnmeasuredState() {
        val view = ScrollableImageView(context)

        // An offset of -100 gives a translationY of +50, which is half the distance with the sign
        // flipped.
        view.setScrollOffset(-100, 200)
        assertEquals(50f, view.translationY)

        // With 0 and 0 the translation stays at 50 instead of going back to 0.
        view.setScrollOffset(0, 0)
        assertEquals(50f, view.translationY)
    }
}
