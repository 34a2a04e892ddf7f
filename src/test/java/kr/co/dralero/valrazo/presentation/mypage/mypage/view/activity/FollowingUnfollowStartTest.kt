/*
 * Unfollows a user from the following list and checks both the screen and the server. User 1 is
 * stored before each test, and the activity is set up to the resumed state through its intent
 * factory. The test waits for two rows, taps the follow button of the first row, then waits until
 * the adapter holds only the second user. Finally it reads the server's follow rows: user 1's
 * follow of user 2 is gone and its follow of user 3 remains.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.os.Looper
import android.view.View
import android.widget.ListView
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
 * The following list's follow button (job F9.8) on a followed user: the unfollow reaches the backend stand-in and,
 * the follow change reported back to the resumed list, the list is loaded again without that user. Shown, then
 * destroyed.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FollowingUnfollowStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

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

    /**
     * Pumps the main looper up to 300 times with 50 ms sleeps, about 15 seconds, and returns as
     * soon as done holds. On a timeout it returns silently, and the assertions after it report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Reads nicknames from the adapter rather than from laid-out child views. With no adapter yet
     * the count is 0, so the result is an empty list.
     */
    private fun ListView.nicknames() = (0 until (adapter?.count ?: 0)).map { (adapter.getItem(it) as FollowingEntity).nickname }

    @Test
    fun theFollowButtonUnfollowsTheUserWhoLeavesTheList() {
        val intent = FollowingActivity.FollowingIntentFactory().createIntent(app)
        val controller = Robolectric.buildActivity(FollowingActivity::class.java, intent).setup()
        val list = checkNotNull(controller.get().findViewById<ListView>(ViewIds.following_list_view))
        idleUntil { list.nicknames().size == 2 }

        // User 1 follows users 2 (피부탐험가) and 3 (민감성소녀): unfollow the first.
        list.adapter.getView(0, null, list).findViewById<View>(ViewIds.review_writer_follow_button)!!.performClick()
        // The row for position 0 is inflated fresh by getView with no convert view, and its button
        // is clicked. This waits until the reload leaves only the second user.
        idleUntil { list.nicknames() == listOf("민감성소녀") }

        assertEquals(listOf("민감성소녀"), list.nicknames())
        // Ids are compared through toString, so the check holds whether the store keeps them as
        // numbers or as strings.
        assertTrue(server.store.all("follow").none { it["user_id"].toString() == "1" && it["followee_id"].toString() == "2" })
        // Confirms that the unfollow removed only the one follow row.
        assertTrue(server.store.all("follow").any { it["user_id"].toString() == "1" && it["followee_id"].toString() == "3" })
        // Moves the activity back down from the resumed state that setup reached.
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
