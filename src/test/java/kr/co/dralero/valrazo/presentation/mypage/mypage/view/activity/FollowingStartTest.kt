package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.res.ViewIds
import app.user.FollowingEntity
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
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

/**
 * The following list (job F9.8), opened by the intent factory the app injects, in the app's own graph: it lists the
 * users the signed-in user follows on the backend stand-in, shown: each row, under the toolbar and within the screen,
 * shows the user's name, review count (its number in the primary colour) and follow button.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FollowingStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // The list is the user's; AppDatabase outlives the test's application, so sign out after.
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

    /** The users arrive on an io thread and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theListShowsTheUsersIFollow() {
        val intent = FollowingActivity.FollowingIntentFactory().createIntent(app)
        val controller = Robolectric.buildActivity(FollowingActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = checkNotNull(activity.requireViewById<ListView>(ViewIds.following_list_view))
        idleUntil { list.childCount >= 2 }

        val users = (0 until list.adapter.count).map { list.adapter.getItem(it) as FollowingEntity }
        // User 1 follows users 2 and 3 (user 4 follows user 1, so is not in the list).
        assertEquals(listOf("피부탐험가", "민감성소녀"), users.map { it.nickname })
        assertEquals(listOf(true, true), users.map { it.isFollowed })
        // The list starts under the toolbar and its rows fit the screen's width.
        val toolbar = activity.requireViewById<View>(ViewIds.toolbar_wrapper)
        assertTrue(list.top >= toolbar.bottom && list.width == (list.parent as View).width)
        val rows = (0 until 2).map { texts(list.getChildAt(it)) }
        assertEquals(listOf("피부탐험가", "리뷰9개", "팔로잉"), rows[0].map { it.text.toString() })
        assertTrue(rows.flatten().all { it.isShown && it.width > 0 && it.right <= list.width })
        // The count's number is in the primary colour, readable on the white row.
        val count = rows[0][1].text as Spanned
        assertEquals(0xFF00A5AA.toInt(), count.getSpans(0, count.length, ForegroundColorSpan::class.java).single().foregroundColor)
        controller.pause().stop().destroy()
    }

    private fun texts(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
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
