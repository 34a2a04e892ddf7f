/*
 * Checks that ZoomablePhotoView clamps assigned scale values and calls its scale listener only
 * when the zoomed state flips, not on every change.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoomablePhotoViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun scaleIsClampedAndZoomChangesAreReportedOnce() {
        val view = ZoomablePhotoView(context)
        val reported = mutableListOf<Boolean>()
        view.setOnScaleImageListener { reported.add(it) }

        // Three assignments give only two reports, true then false, so at least one assignment
        // that leaves the zoomed state unchanged reports nothing. The last value, 0.5, is raised
        // to minimumScale.
        view.scale = 10f
        view.scale = 2f
        view.scale = 0.5f

        assertEquals(view.minimumScale, view.scale)
        assertEquals(listOf(true, false), reported)
    }
}
