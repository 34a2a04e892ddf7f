/*
 * Drives two result screens against a BackendServer started once for the class. In the first, an
 * event detail's markApply call brings up an EventWinnerDialog. In the second, an ad-winner
 * screen's prize row starts ProductStoryActivity and ProductDetailActivity. Each test first stores
 * user 1 in the app database, and signOut clears it afterwards, so the server's user_id 1 rows
 * match the signed-in user. Because data arrives on background threads, the tests alternate
 * main-looper idling with short sleeps until the dialog or started intent appears.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * An announced event's result (EventContentActivity.markApply, signed in, backend stand-in): the winner popup shows the
 * server's title and message. Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventWinnerStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test: awaitHttpCalls is called first, then the stored user is cleared so
     * the next test begins with no user.
     */
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Collects text depth-first in child order; a ViewGroup adds only its children's texts, and a
     * leaf that is not a TextView adds nothing. For example, a layout holding a TextView "a" and
     * an ImageView yields ["a"].
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun theResultShowsTheWinnerPopupWithTheServersTitleAndMessage() {
        // User id "1" is the id that the server rows checked and inserted below refer to as
        // user_id 1.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val activity = Robolectric.buildActivity(EventContentActivity::class.java, EventContentActivity.ContentIntentProvider().createIntent(app, 1, null))
            .create().start().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Called directly rather than through a tap, since the screen is started but never shown.
        activity.markApply()
        var popup: List<String> = emptyList()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only a latest dialog of type EventWinnerDialog counts; empty texts are dropped so
            // blank views don't make the popup look loaded.
            popup = (ShadowDialog.getLatestDialog() as? EventWinnerDialog)?.window?.decorView?.let(::texts).orEmpty().filter { it.isNotEmpty() }
            if (popup.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        // User 1 applied to no event, so the stand-in answers "not won" for event 1.
        assertEquals(listOf("아쉽게도 당첨되지 않았습니다", "다음 이벤트에 다시 참여해 주세요"), popup)
    }

    /**
     * F11.7 ad event winner, as the link valrazo.link://valrazo-ad-event-winner?ad=1 opens it (shown), for a user who won ad
     * 1: the prize row's product-story button opens the prize's story images (F11.12), the row itself the prize's product.
     */
    @Test
    fun theAdWinnersPrizeOpensItsProductStoryAndItsProduct() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        // The reference is kept so that exactly this row, matched by identity, is removed at the
        // end; the server lives for the whole class, so the row would otherwise reach later tests.
        val won = server.store.insert("apply", mapOf("event_id" to 1, "user_id" to 1, "won" to true))
        val controller = Robolectric.buildActivity(AdEventWinnerActivity::class.java, AdEventWinnerActivity.WinnerIntentFactory().createIntent(app, 1)).setup()
        var story: Intent? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The button may not exist until the data is bound, so the safe call skips the click
            // and it is retried on the next pass.
            if (story == null) controller.get().findViewById<View>(ViewIds.images_button)?.performClick()
            // nextStartedActivity takes the intent off the queue, so the first one found is kept
            // rather than overwritten by null.
            story = story ?: shadowOf(controller.get()).nextStartedActivity
            if (story != null) return@repeat
            Thread.sleep(50)
        }

        assertEquals(ProductStoryActivity::class.java.name, story?.component?.className)
        // The stand-in's story images of ad 1: its one image.
        val images = story?.getStringArrayListExtra("eventProductDetailImages").orEmpty()
        // Compares each image with the file name of event 1's image_url; for "a/b/p1.png" that is
        // "p1.png". listOf(true) means exactly one image, and it must match.
        assertEquals(listOf(true), images.map { it.endsWith(server.store.byId("event", 1)!!["image_url"].toString().substringAfterLast('/')) })
        (controller.get().findViewById<View>(ViewIds.images_button)!!.parent as View).performClick()
        // The story intent was already consumed, so the next queued intent is the product's.
        val product = checkNotNull(shadowOf(controller.get()).nextStartedActivity)
        assertEquals(ProductDetailActivity::class.java.name, product.component?.className)
        // The encrypted id extra must resolve to a product row in the server store.
        assertNotNull(server.store.byId("product", product.getStringExtra(ProductDetailViewModel.EXTRA_ENCRYPTED_PRODUCT_ID)))
        // The activity is torn down before the apply row is removed.
        controller.pause().stop().destroy()
        server.store.remove("apply") { it === won }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves every test in the class, so store changes persist between tests.
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stops the server once all tests in the class have run.
            server.shutdown()
        }
    }
}
