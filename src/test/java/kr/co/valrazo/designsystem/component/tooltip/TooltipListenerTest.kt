/*
 * Attaches a TooltipListener for a shown TooltipState to an HDSTooltipFrameLayout and dispatches a
 * single ACTION_DOWN. A touch outside the trigger rectangle hides the tooltip only when
 * dismissOnClickOutside is true, and a touch inside the rectangle keeps it shown.
 */
package kr.co.valrazo.designsystem.component.tooltip

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TooltipListenerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The bounds are set before show, and span (0,0) to (50,50); so (10,10) falls inside and
     * (100,100) outside.
     */
    private fun shownState() = TooltipState().apply {
        triggerBounds = Rect(0f, 0f, 50f, 50f)
        show()
    }

    // The state writes schedule Compose's snapshot apply on the main looper: run it before the test
    // ends, or the looper's reset drops it and later Compose tests never get idle.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * obtain takes down time, event time, action, x, y and meta state; here both times and the
     * meta state are 0.
     */
    private fun down(x: Float, y: Float) = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0)

    @Test
    fun touchOutsideTriggerDismissesWhenAsked() {
        val state = shownState()
        // Built on the application context and never attached to a window; touches are dispatched
        // to it directly.
        val box = HDSTooltipFrameLayout(context)
        box.addListener(TooltipListener(state, box, dismissOnClickOutside = true))

        box.dispatchTouchEvent(down(100f, 100f))

        assertFalse(state.visible)
    }

    @Test
    fun touchOnTriggerKeepsTooltip() {
        val state = shownState()
        val box = HDSTooltipFrameLayout(context)
        box.addListener(TooltipListener(state, box, dismissOnClickOutside = true))

        box.dispatchTouchEvent(down(10f, 10f))

        assertTrue(state.visible)
    }

    @Test
    fun touchOutsideKeepsTooltipWhenNotAsked() {
        val state = shownState()
        val box = HDSTooltipFrameLayout(context)
        box.addListener(TooltipListener(state, box, dismissOnClickOutside = false))

        box.dispatchTouchEvent(down(100f, 100f))

        assertTrue(state.visible)
    }
}
