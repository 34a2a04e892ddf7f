package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.remote.model.ProductRequestHistory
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
 * The My page lists of jobs.md F19.4, F19.6 and F19.7, opened by the intent factories the app injects, in the app's own graph, with the backend stand-in serving their data.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyPageListsStartTest {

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

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun thePointHistoryOpens() {
        create(PointListActivity::class.java, PointListActivity.IntentFactory().openNotifications(app))
    }

    @Test
    fun theProductRequestHistoryListsTheUsersRequestsNewestFirst() {
        val intent = ProductRequestHistoryActivity.ProductRequestHistoryIntentFactory().createIntent(app)
        // Started (the list observes LiveData), not shown.
        val activity = Robolectric.buildActivity(ProductRequestHistoryActivity::class.java, intent).create().start().get()
        val list = checkNotNull(activity.findViewById<ListView>(ViewIds.list_product_request_history))
        idleUntil { (list.adapter?.count ?: 0) > 0 }

        // User 1's two requests of the stand-in (not user 2's), the newest first.
        assertEquals(listOf("새벽 클렌징 밤", "수분 진정 토너"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as ProductRequestHistory).productName })
    }

    @Test
    fun theFaqListsTheQuestions() {
        val activity = create(FAQActivity::class.java, FAQActivity.IntentFactory().createIntent(app))
        val faqs = checkNotNull(activity.findViewById<ViewGroup>(ViewIds.faq_list))
        idleUntil { faqs.childCount > 0 }

        // The stand-in's two FAQ notices, in order.
        assertEquals(listOf("회원 탈퇴는 어떻게 하나요?", "포인트는 언제 쌓이나요?"),
            (0 until faqs.childCount).map { faqs.getChildAt(it).findViewById<TextView>(ViewIds.faq_question)?.text.toString() })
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
