package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.brand.view.BrandActivity
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteBrandActivity
import org.junit.After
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
import java.time.Duration

/**
 * The brand search (job F6.6) as a user reaches it, from the favourite-brand screen's search button, shown: it opens on
 * the stand-in's brands and their logos, a typed name (after the 700 ms typing pause) lists only the brands that match
 * it, and a picked brand opens its brand screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BrandSearchQueryStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The brand names the list's rows show. */
    private fun shown(list: ListView) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ViewIds.text_brand_name)?.takeIf { v -> v.isShown }?.text?.toString() }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aTypedNameListsItsBrandAndAPickOpensIt() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val favorites = Robolectric.buildActivity(FavoriteBrandActivity::class.java, Intent(app, FavoriteBrandActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = favorites.findViewById<TextView>(ViewIds.search_button)!!
        assertEquals("브랜드명을 검색해 보세요", button.text.toString())
        button.performClick()
        val controller = Robolectric.buildActivity(BrandSearchActivity::class.java, shadowOf(favorites).nextStartedActivity).setup()
        val activity = controller.get()
        val list = checkNotNull(activity.findViewById<ListView>(ViewIds.list_view))
        settle { shown(list).size > 1 }
        assertTrue(shown(list).toString(), shown(list).size > 1)
        // A row's logo loads at its own size (the drawable the list gives for a brand without a logo is no size).
        val logo = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<ImageView>(ViewIds.img_logo_item_brand) }
        settle { logo.drawable != null }
        assertNotNull(logo.drawable)

        activity.findViewById<EditText>(ViewIds.edit_search_text)!!.setText("라온")
        settle { shown(list) == listOf("라온뷰티") }
        assertEquals(listOf("라온뷰티"), shown(list))

        list.performItemClick(list, list.headerViewsCount, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BrandActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("brandIndex", 0))
        controller.pause().stop().destroy()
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
