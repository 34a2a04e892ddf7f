package kr.co.dralero.valrazo.presentation.brand.view

import androidx.lifecycle.ViewModelProvider
import app.server.ServerDomains
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The brand screen opened by its intent factory, in the app's own graph: it asks for its brand's
 * page, and the backend stand-in's page lists that brand's goods.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BrandActivityTest {

    @Test
    fun aBrandOpensItsPageWithItsGoods() {
        val intent = BrandActivity.BrandIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 1)
        // Created, not shown: the page is asked for in onCreate.
        val activity = Robolectric.buildActivity(BrandActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[BrandViewModel::class.java]

        val url = viewModel.brandState.value.url
        assertEquals(ServerDomains.commerceWebViewDomain() + "/brands/1?is_support_goods_search=true", url)

        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // Brand 1 of the stand-in and its goods.
        assertTrue(page, page.contains("<h1>라온뷰티</h1>"))
        listOf("라온뷰티 수분 진정 토너", "라온뷰티 롱래스팅 아이라이너", "라온뷰티 아쿠아 수분 크림", "라온뷰티 기획 세트").forEach {
            assertTrue(it, page.contains(it))
        }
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
