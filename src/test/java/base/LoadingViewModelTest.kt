/*
 * Checks that LoadingViewModel counts nested showLoading calls: loading stays true after two shows
 * and one hide, and turns false only after the second hide. Runs under Robolectric so a main
 * looper exists.
 */
package base

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingViewModelTest {

    private class Subject : LoadingViewModel() {
        fun show() = showLoading()
        fun hide() = hideLoading()
    }

    @Test
    fun loadingStaysOnUntilEveryShowIsMatched() {
        val viewModel = Subject()
        val seen = mutableListOf<Boolean>()
        viewModel.loading.observeForever { seen.add(it) }

        viewModel.show()
        viewModel.show()
        viewModel.hide()
        // Runs the main looper's queued tasks before value is read, so any posted update has
        // landed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.loading.value)

        viewModel.hide()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.loading.value)
    }
}
