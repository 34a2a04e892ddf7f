/*
 * Starts the recently viewed products screen without showing it and drives its view model: one
 * test waits for the initial load, the other waits for a result LiveData. The view model is
 * fetched from the fragment's scope, so it is the instance the screen uses.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.search.ProductHistoryFragment
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel5
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The recently viewed products screen loads its list and deletes it; the repository answers on io threads,
 * so the view model's LiveData must be set back on the main thread (set from io, the app crashes).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductHistoryActivityTest {

    /**
     * The history fragment must already be attached after the start and the idle; single() fails
     * otherwise.
     */
    private fun startedViewModel(): SearchViewModel5 {
        val intent = ProductHistoryActivity.HistoryIntentCreator().openReport(RuntimeEnvironment.getApplication(), null, null)
        // Created and started, not made visible.
        val activity = Robolectric.buildActivity(ProductHistoryActivity::class.java, intent).create().start().get()
        // Idling runs the pending fragment transactions so the fragment and its view model exist.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductHistoryFragment>().single()
        return ViewModelProvider(fragment)[SearchViewModel5::class.java]
    }

    /**
     * Polls every 20ms for at most 10s, idling the main looper each round; on timeout it returns
     * and the assertions report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHistoryLoadsOnStart() {
        val viewModel = startedViewModel()
        // The error flag is set on either outcome, so a non-null value marks the load as finished.
        idleUntil { viewModel.productHistoryError.value != null }

        // False means the load finished without error.
        assertEquals(false, viewModel.productHistoryError.value)
        assertNotNull(viewModel.results.value)
    }

    @Test
    fun deletingAllReportsSuccess() {
        val viewModel = startedViewModel()
        // fetchSearchKeywords returns a LiveData that later holds a result with an isSuccess flag.
        val result = viewModel.fetchSearchKeywords()
        // An empty observer keeps the LiveData active while the test waits, as a screen's observer
        // would.
        result.observeForever { }
        idleUntil { result.value != null }

        assertTrue(result.value!!.isSuccess)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
