package kr.co.dralero.valrazo.presentation.mypage.picktem

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import app.res.StringRes
import backend.Answer
import backend.BackendServer
import backend.Call
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsIntent
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsViewModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * Pick my items (jobs.md F19.11), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyItemPickStartTest {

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

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun thePickScreenOpens() {
        create(MyItemPickActivity::class.java, MyItemPickActivity.IntentFactory().createIntent(app))
    }

    /**
     * A product picked in the search (its encrypted id comes back) joins the list; the complete button saves the list
     * at the server and opens the compatibility result (shown: the screen answers its view model's effect in Compose).
     */
    @Test
    fun thePickedItemsAreSavedAndOpenTheCompatibilityResult() {
        val (controller, picks) = openPicks()
        picks.handleIntent(MyProductsIntent.AddEncryptedProduct("p1a2fa"))
        settle { picks.uiState.products.isNotEmpty() }
        picks.handleIntent(MyProductsIntent.SaveProducts)
        settle { controller.get().isFinishing }

        assertEquals(listOf(3), picks.uiState.products.map { it.id })
        assertEquals(listOf(3), server.store.all("my_product").filter { it.int("user_id") == 1 }.map { it.int("product_id") })
        assertEquals(CompatibilityResultActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        controller.pause().stop().destroy()
    }

    private fun openPicks(): Pair<ActivityController<MyItemPickActivity>, MyProductsViewModel> {
        val controller = Robolectric.buildActivity(MyItemPickActivity::class.java, MyItemPickActivity.IntentFactory().createIntent(app)).create().start().resume().visible()
        val picks = ViewModelProvider(controller.get())[MyProductsViewModel::class.java]
        settle { !picks.uiState.showLoading }
        return controller to picks
    }

    private fun settle(done: () -> Boolean) = repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    /** A product the user has reviewed (user 3, product 1): the server's duplicate check answers 409, and the product joins the list marked as reviewed. */
    @Test
    fun aReviewedProductJoinsTheListMarkedAsReviewed() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("3", "token-3", "민감성소녀", 28, "f", "combination", 0, false, false, false))
        val (controller, picks) = openPicks()
        picks.handleIntent(MyProductsIntent.AddEncryptedProduct("p1a2b0"))
        settle { picks.uiState.products.isNotEmpty() }

        assertEquals(listOf(1 to true), picks.uiState.products.map { it.id to it.isReviewed })
        controller.pause().stop().destroy()
    }

    /** A duplicate check the server fails ends in the screen's failure message (it once escaped as an uncaught exception), and nothing joins the list. */
    @Test
    fun aFailedDuplicateCheckShowsTheFailure() {
        @Suppress("UNCHECKED_CAST")
        val handlers = BackendServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(server) as MutableMap<String, (Call) -> Answer>
        val check = handlers.getValue("ValrazoApi.checkReviewDuplication")
        server.on("ValrazoApi.checkReviewDuplication") { Answer.error(500, "server error") }
        try {
            val (controller, picks) = openPicks()
            val before = picks.uiState.products
            picks.handleIntent(MyProductsIntent.AddEncryptedProduct("p1a2d5"))
            settle { ShadowToast.getTextOfLatestToast() != null }

            assertEquals(app.getString(StringRes.api_error_retry_later), ShadowToast.getTextOfLatestToast())
            assertEquals(before, picks.uiState.products)
            controller.pause().stop().destroy()
        } finally {
            server.on("ValrazoApi.checkReviewDuplication", check)
        }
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
