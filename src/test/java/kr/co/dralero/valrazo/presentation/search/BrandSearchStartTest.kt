package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The brand search (job F6.6), opened as the favorite-brand screen opens it, in the app's own graph:
 * the first page of the stand-in's brands fills the list. Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BrandSearchStartTest {

    @Test
    fun theFirstPageOfBrandsIsListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrandSearchActivity::class.java)
        val activity = Robolectric.buildActivity(BrandSearchActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<ListView>(ViewIds.list_view))
        // The header row counts too: wait for brand rows after it.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.count ?: 0) > list.headerViewsCount) return@repeat
            Thread.sleep(50)
        }

        assertTrue(list.adapter.count > list.headerViewsCount)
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
