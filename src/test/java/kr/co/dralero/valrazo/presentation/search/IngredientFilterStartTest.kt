package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.home.view.LandingActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The favourite-ingredient folder screen (job F7.6) in the app's own graph, opened as the folder picker opens it for
 * a folder of the signed-in user: it lists the ingredients the backend stand-in keeps in that folder. Created, not shown.
 * The favourite-ingredients link opens the folders' web page (ingredientWebDomain), which lists each folder's ingredients.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class IngredientFilterStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // The folder is the user's; AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The folder's ingredients arrive on an io thread and are collected on the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aFolderListsItsKeptIngredients() {
        val intent = Intent(app, IngredientFilterActivity::class.java).putExtra("folderId", 1).putExtra("folderName", "성분 폴더 1")
        val list = checkNotNull(
            Robolectric.buildActivity(IngredientFilterActivity::class.java, intent).create().get().findViewById<ListView>(ViewIds.recycler_view)
        )
        idleUntil { (list.adapter?.count ?: 0) > 0 }

        val names = (0 until list.adapter.count).map { (list.adapter.getItem(it) as LegacyIngredientDto).primaryName }
        assertEquals(listOf("글리세린", "히알루론산", "세라마이드엔피"), names)
    }

    @Test
    fun theFavouriteIngredientsLinkShowsTheFoldersWithTheirIngredients() {
        Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("valrazo.link://favorite-ingredients"))).setup()
        var page: Intent? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ValraZoSimpleWebActivity::class.java.name }
            if (page != null) break
            Thread.sleep(20)
        }
        val web = Robolectric.buildActivity(ValraZoSimpleWebActivity::class.java, page).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(checkNotNull(web.findViewById<ValraZoWebView>(ViewIds.web_view)).innerWebView).lastLoadedUrl
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(Regex("기본 폴더</b> .*나이아신아마이드.*성분 폴더 1</b> .*글리세린.*히알루론산.*세라마이드엔피").containsMatchIn(html))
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
