/*
 * Two clicks on one view, made back to back and far under a second apart, must run the wrapped
 * action only once.
 */
package kr.co.dralero.valrazo.presentation.view

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {

    @Test
    fun secondClickWithinASecondIsIgnored() {
        var clicks = 0
        // clicks counts the runs of the wrapped lambda.
        val listener = DebouncedClickListener { clicks++ }
        val view = View(ApplicationProvider.getApplicationContext())
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
    }
}
