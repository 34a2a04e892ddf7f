/*
 * A Robolectric test that opens a text search on the shopping tab and checks that the goods
 * requests the result screen makes are answered off the main thread. It reads the server's private
 * handler map by reflection and wraps the registered ShopApi.searchGoods handler. The wrapper
 * records, for each request, whether the main thread's stack is inside OkHttp's RealCall response
 * chain, and then delegates. RxJava errors are collected through a global handler, which resetRx
 * removes after each test. The test polls until FilterViewModel and the related view model both
 * hold summaries, a failure arrives, or 300 rounds pass.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.dto3.SearchTab
import backend.Answer
import backend.BackendServer
import backend.Call
import com.facebook.FacebookSdk
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A text search opens the result screen, whose goods summary and goods list (RelatedViewModel, FilterViewModel)
 * search the commerce goods at once: the requests run off the main thread and their answers reach both lists on it.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TextSearchGoodsStartTest {

    @After
    fun resetRx() {
        // Removes the error handler set in the test so it does not leak into later tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun theGoodsSearchRunsOffTheMainThread() {
        // Inspected from the server's request thread, so its stack shows what the main thread is
        // doing while the request is in flight.
        val main = Looper.getMainLooper().thread
        // Each goods request the stand-in receives: was the main thread running an OkHttp call then (enqueuing one is fine)?
        val onMain = CopyOnWriteArrayList<Boolean>()
        // handlers is private in BackendServer, so it is made accessible by reflection to reach
        // the handler already registered for the call.
        @Suppress("UNCHECKED_CAST")
        val handlers = BackendServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }
            .get(server) as MutableMap<String, (Call) -> Answer>
        // getValue throws if nothing is registered under that name.
        val searchGoods = handlers.getValue("ShopApi.searchGoods")
        // Replaces the handler with a wrapper that records the main thread's state, then
        // delegates, so the answers themselves are unchanged.
        server.on("ShopApi.searchGoods") { c ->
            onMain += main.stackTrace.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") }
            searchGoods(c)
        }
        val failures = CopyOnWriteArrayList<Throwable>()
        // Errors RxJava cannot deliver are collected here instead of crashing, and any one of them
        // ends the wait early.
        RxJavaPlugins.setErrorHandler { failures += it }

        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "크림", null, null, SearchTab.SHOPPING.id, 0)
        // Created and started (the result fragment's view is made on start), not shown.
        val activity = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val resultFragment = activity.supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        // Both lists are read from the result fragment's scope: the goods list through
        // FilterViewModel, the summary through relatedViewModel.
        val goods = ViewModelProvider(resultFragment)[FilterViewModel::class.java].summaries
        val summary = resultFragment.relatedViewModel.summaries
        var waited = 0
        // Up to 300 rounds of a 50 ms sleep followed by running the main-looper work where the
        // answers are posted.
        while ((goods.value == null || summary.value == null) && failures.isEmpty() && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(emptyList<Throwable>(), failures)
        // At least two goods requests must have arrived, and none while the main thread was inside
        // an OkHttp call.
        assertTrue(onMain.size >= 2)
        assertEquals(emptyList<Boolean>(), onMain.filter { it })
        // The non-null assertions fail here if the wait ran out before both values were set.
        assertTrue(goods.value!!.isNotEmpty() && summary.value!!.isNotEmpty())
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
