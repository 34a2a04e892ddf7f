package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.brand.view.BrandActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The brand search: a typed name (after the 700 ms typing pause) lists only the brands that match it, and a picked
 * brand opens its brand screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BrandSearchQueryStartTest {

    @After
    fun awaitCalls() {
        start.awaitHttpCalls()
    }

    private fun names(list: ListView) =
        (0 until (list.adapter?.count ?: 0)).mapNotNull { (list.adapter.getItem(it) as? BrandListAdapter.BrandItem)?.name }

    private fun editText(view: android.view.View): EditText? = view as? EditText
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun aTypedNameListsItsBrandAndAPickOpensIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrandSearchActivity::class.java)
        val activity = Robolectric.buildActivity(BrandSearchActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<ListView>(ViewIds.list_view))
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (names(list).isNotEmpty()) break
            Thread.sleep(50)
        }

        editText(activity.window.decorView)!!.setText("소담")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (names(list) == listOf("소담")) break
            Thread.sleep(50)
        }
        assertEquals(listOf("소담"), names(list))

        list.performItemClick(list, list.headerViewsCount, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BrandActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("brandIndex", 0))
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
