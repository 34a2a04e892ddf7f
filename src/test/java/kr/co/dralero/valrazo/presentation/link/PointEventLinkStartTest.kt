package kr.co.dralero.valrazo.presentation.link

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.StringRes
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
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
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

/**
 * The points claim of a point event link (jobs.md F11.9, request://point-event?id=), in the app's own graph with the
 * backend stand-in: the server's answer is shown to the user, a first-purchase claim is also logged to Braze, and a claim the
 * server refuses is reported as failed.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PointEventLinkStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Opens the link's screen (shown as the app starts it) and waits for the answer's dialog (not the loading spinner); gives its texts. */
    private fun claim(eventId: Int): List<String> {
        val earlier = ShadowDialog.getLatestDialog()
        val intent = InternalRequestActivity.IntentFactory().createIntent(app, "request://point-event?id=$eventId", null)
        val controller = Robolectric.buildActivity(InternalRequestActivity::class.java, intent).create().start()
        var dialog: Dialog? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it !== earlier && it !is LoadingSpinnerDialog && it.isShowing }
            if (dialog != null) return@repeat
            Thread.sleep(50)
        }
        val texts = views(checkNotNull(dialog).window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        controller.stop().destroy()
        return texts
    }

    @Test
    fun aClaimedPointEventShowsTheServersMessage() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))

        val texts = claim(6)

        assertTrue(texts.toString(), "500포인트가 적립되었어요." in texts)
        assertEquals(1, server.store.all("apply").count { it.int("event_id") == 6 && it.int("user_id") == 1 })
    }

    @Test
    fun theFirstPurchasePointClaimIsLoggedToBraze() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("3", "token-3", "u3", null, null, null, null, false, false, false))
        val events = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (tag == "MyAppboy") events.add(message) }
        }
        Timber.plant(tree)
        try {
            // event 4, the first-purchase support event (first-purchase/{application_id} names it): the claim is isFirstPurchase
            val texts = claim(4)

            assertTrue(texts.toString(), "1,500포인트가 적립되었어요." in texts)
            assertTrue(events.toString(), events.any { "name=first_purchase_point_receive" in it })
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun aRefusedClaimIsReportedAsFailed() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("2", "token-2", "u2", null, null, null, null, false, false, false))
        claim(7)

        // The same event again: the server refuses (409), the user is told the request failed.
        val texts = claim(7)

        assertTrue(texts.toString(), app.getString(StringRes.data_receive_fail) in texts)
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
