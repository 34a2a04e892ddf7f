package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Favorite brands (jobs.md F14.3), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FavoriteBrandStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theFavoriteBrandsListTheUsersBrands() {
        val intent = FavoriteBrandActivity.BrandIntentFactory().createIntent(app, false)
        // Resumed (the screen loads its brands on every resume), not shown.
        val activity = Robolectric.buildActivity(FavoriteBrandActivity::class.java, intent).create().start().resume().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // User 1's two favourite brands of the stand-in (not user 2's).
        assertEquals(2, list.adapter?.itemCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theFavoriteBrandsListLaysOutItsRows() {
        val intent = FavoriteBrandActivity.BrandIntentFactory().createIntent(app, false)
        val activity = Robolectric.buildActivity(FavoriteBrandActivity::class.java, intent).create().start().resume().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // Not shown: the content is laid out on a phone-sized screen as the window would.
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)

        // Both brands get a row: the list has a layout manager and room below the search bar.
        assertEquals(2, list.childCount)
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
